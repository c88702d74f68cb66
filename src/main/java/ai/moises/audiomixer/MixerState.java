/*
 * Abstract base with no members; MixerStateEvent extends it, and MixerFlowCollector casts values
 * to it.
 */
package ai.moises.audiomixer;

public abstract class MixerState {
}
