package ai.moises.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A span of a song in milliseconds, from startTime to endTime (trim, loops, sections).
 */
@Parcelize
data class TimeRegion(val startTime: Long = 0L, val endTime: Long = 0L) : Parcelable {

    val start: Long get() = startTime
    val end: Long get() = endTime
    val duration: Long get() = endTime - startTime

    operator fun contains(time: Long): Boolean = time in startTime..endTime

    /** Fraction (0..1) of the region reached at time. */
    fun progressAt(time: Long): Float =
        if (duration <= 0L) 0f else ((time - startTime).toFloat() / duration).coerceIn(0f, 1f)

    /** The time kept inside the region. */
    fun coerce(time: Long): Long = time.coerceIn(startTime, maxOf(startTime, endTime))

    fun withEnd(endTime: Long): TimeRegion = copy(endTime = endTime)
}
