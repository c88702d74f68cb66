/*
 * Abstract class with no members, so subclasses inherit only Object's behaviour.
 */
package ai.moises.player.recorder;

public abstract class RecorderBase {
}
