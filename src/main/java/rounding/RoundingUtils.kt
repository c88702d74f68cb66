package rounding

import kotlin.math.roundToInt
import kotlin.math.roundToLong

/** Rounds to the nearest whole number, halves away from zero (kotlin.math's rounding). */
object RoundingUtils {
    @JvmStatic fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic fun roundToInt(value: Double): Int = value.roundToInt()

    @JvmStatic fun round(value: Float): Int = value.roundToInt()

    @JvmStatic fun roundToLong(value: Float): Long = value.roundToLong()

    @JvmStatic fun roundToLong(value: Double): Long = value.roundToLong()
}
