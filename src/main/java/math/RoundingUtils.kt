package math

/** Same as [rounding.RoundingUtils]. */
typealias RoundingUtils = rounding.RoundingUtils
