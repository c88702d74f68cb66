package ai.moises.utils

import kotlin.math.roundToInt

/**
 * The speeds that the metronome offers around a song's bpm: every whole bpm from a quarter of the
 * base to twice it. The base is 100 until a bpm is set.
 */
class LoadingState(bpm: Int = 100) {
    private var current = bpm

    var speeds: List<Int> = emptyList()
        private set

    init {
        setBpm(bpm)
    }

    val bpm: Int get() = current
    val base: Int get() = current
    val min: Int get() = speeds.first()
    val max: Int get() = speeds.last()
    val minIndex: Int get() = min
    val maxIndex: Int get() = max

    fun setBpm(value: Int) {
        current = value
        speeds = ((value * 0.25).roundToInt()..(value * 2f).roundToInt()).toList()
    }

    fun addSpeed(value: Int) = setBpm(value)
}
