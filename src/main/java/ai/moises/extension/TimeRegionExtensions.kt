package ai.moises.extension

import ai.moises.data.model.TimeRegion
import kotlin.math.roundToLong

/** The time (ms) reached at [fraction] (0..1) of the region, e.g. 0.25 of 1000..3000 gives 1500. */
fun TimeRegion.timeAt(fraction: Float): Long = startTime + (duration * fraction).roundToLong()
