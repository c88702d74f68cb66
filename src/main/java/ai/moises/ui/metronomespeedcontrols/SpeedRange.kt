package ai.moises.ui.metronomespeedcontrols

import kotlin.math.roundToInt

/**
 * The speed wheel's values: every whole value from 25% to 200% of the base (the song's bpm, or 100
 * when the speed is shown in percent).
 */
internal class SpeedRange {
    var base = 100
        private set
    var values: List<Int> = emptyList()
        private set
    val minValue: Int get() = values.firstOrNull() ?: 0
    val maxValue: Int get() = values.lastOrNull() ?: 0

    fun addSpeed(base: Int) {
        this.base = base
        values = ((base * 0.25).roundToInt()..(base * 2.0).roundToInt()).toList()
    }
}
