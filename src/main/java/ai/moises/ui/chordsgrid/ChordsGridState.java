/*
 * Empty abstract base for chords grid states, such as IdleState.
 */
package ai.moises.ui.chordsgrid;

public abstract class ChordsGridState {
}
