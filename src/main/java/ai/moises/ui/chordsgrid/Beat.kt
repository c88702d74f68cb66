package ai.moises.ui.chordsgrid

/**
 * One beat of the chords grid: its time position and its number within the compass.
 */
abstract class Beat(open val timePosition: Long) {
    abstract val beatNumber: Int
}
