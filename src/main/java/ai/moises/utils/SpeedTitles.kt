package ai.moises.utils

/**
 * The metronome's speed titles (string resources) by upper speed bound in bpm, ascending; read by
 * the metronome speed controls' speedTitle, which shows the title of the first bound not below the
 * selected speed and the off title past every bound. No line of the code names a bound or a
 * title, so none is listed (nothing is guessed): every speed shows the off title.
 */
object SpeedTitles {
    val map: Map<Int, Int> = sortedMapOf()
}
