package app.fontscale

import misc.MultiPurposeHelper

/**
 * A helper class for converting SP and DP units based on custom scaling mappings.
 *
 * This class provides functionality to interpolate sizes in DP to SP units
 * and vice versa, based on predefined reference values for scaling.
 *
 * ### Example Usage
 * ```kotlin
 * val fontScaleConverter = FontScaleConverter(
 *      fromSpValues = floatArrayOf(12f, 20f),
 *      toDpValues = floatArrayOf(10f, 16f)
 * )
 * val sp = fontScaleConverter.dpToSp(14f) // Interpolated to SP
 * val dp = fontScaleConverter.spToDp(18f) // Interpolated to DP
 * ```
 *
 * @param fromSpValues Array of reference values in SP. These must have the same length as [toDpValues]
 *                     and represent the mapping to [toDpValues].
 * @param toDpValues Array of corresponding values in DP. These must have the same length as [fromSpValues]
 *                   and represent the mapping to [fromSpValues].
 * @throws IllegalArgumentException If the input arrays have mismatched or zero lengths.
 */
internal class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray
) : MixerLocalDataSource {

    init {
        // Rejects mismatched or empty arrays, so every interpolation has at least one matching
        // SP/DP pair.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    /**
     * The two arrays swap roles here: DP values are the inputs and SP values the outputs.
     */
    override fun dpToSp(dp: Float): Float =
        MultiPurposeHelper.interpolate(x = dp, xValues = toDpValues, yValues = fromSpValues)

    /**
     * The reverse mapping, with SP values as inputs and DP values as outputs.
     */
    override fun spToDp(sp: Float): Float =
        MultiPurposeHelper.interpolate(x = sp, xValues = fromSpValues, yValues = toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false

        // Compares array contents rather than references, so converters built from equal arrays
        // are equal.
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * Uses content hashes so that hashCode agrees with the content-based equals.
     */
    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    /**
     * Prints array contents, since a plain FloatArray would print only its reference.
     */
    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, toDpValues=${toDpValues.contentToString()}}"
    }
}
