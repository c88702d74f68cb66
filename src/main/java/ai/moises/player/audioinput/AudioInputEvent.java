/*
 * Declares an empty abstract class with no members.
 */
package ai.moises.player.audioinput;

public abstract class AudioInputEvent {
}
