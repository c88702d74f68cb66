/*
 * Describes one chord with a start time, an end time and a looping flag.
 */
package ai.moises.data.model

import ai.moises.ui.common.wheelselector.constants.ljLDBYhaD

data class ChordPoint(
    val chord: String,
    val startTime: Long,
    val endTime: Long = 0,
    val isLooping: Boolean = false
) {
    /**
     * Both ends are inclusive. If endTime keeps its default of 0 and startTime is positive, the
     * range is empty, so this returns false.
     */
    fun containsTime(time: Long): Boolean {
        return time in startTime..endTime
    }

    override fun toString(): String {
        return "ChordPoint(" +
                "chord=$chord, " +
                "startTime=$startTime, " +
                "endTime=$endTime" +
                ljLDBYhaD.rAEucnimCstWeN +
                "$isLooping)"
    }

    companion object
}
