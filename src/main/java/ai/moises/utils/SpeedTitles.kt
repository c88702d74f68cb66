package ai.moises.utils

import ai.moises.R

/**
 * The metronome speed's title: each key is the highest bpm (inclusive) that the title covers, in
 * ascending order, so the first key not below a speed names it. The bounds are the usual tempo
 * markings' ranges (values chosen: no line of the code gives them); the last covers every speed.
 */
object SpeedTitles {
    val map: Map<Int, Int> = linkedMapOf(
        24 to R.string.speed_title_larghissimo,
        45 to R.string.speed_title_grave,
        60 to R.string.speed_title_largo,
        76 to R.string.speed_title_adagio,
        108 to R.string.speed_title_andante,
        120 to R.string.speed_title_moderato,
        156 to R.string.speed_title_allegro,
        176 to R.string.speed_title_vivace,
        200 to R.string.speed_title_presto,
        Int.MAX_VALUE to R.string.speed_title_prestissimo,
    )
}
