package util

/** Same as [rounding.RoundingUtils]. */
typealias RoundingUtils = rounding.RoundingUtils
