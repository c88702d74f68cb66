/*
 * Empty abstract base class that OnReset and OnSeeking extend.
 */
package ai.moises.player.mixer;

public abstract class MixerEvent {
}
