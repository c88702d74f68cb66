/*
 * Holds a text value as one concrete case of ChordsGridState.
 */
package ai.moises.ui.chordsgrid

data class Available(val text: String) : ChordsGridState()
