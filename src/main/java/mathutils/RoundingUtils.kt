package mathutils

/** Same as [rounding.RoundingUtils]. */
typealias RoundingUtils = rounding.RoundingUtils
