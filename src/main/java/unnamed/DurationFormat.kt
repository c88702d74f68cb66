/*
 * Turns a kotlin Duration into short, locale-aware text made of whole counts of days down to
 * milliseconds. format2 walks Unit from largest to smallest and takes the whole count of each unit
 * off a running remainder. Each non-zero count is written with ICU's number format followed by the
 * narrow unit name, and the parts are joined by spaces.
 */
package unnamed

import android.icu.text.NumberFormat
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class DurationFormat(
    val locale: Locale = Locale.getDefault()
) {
    /**
     * Declaration order runs from largest to smallest, and format2 relies on it: entries is
     * iterated in this order, and the loop stops at the smallest unit asked for.
     */
    enum class Unit {
        DAY,
        HOUR,
        MINUTE,
        SECOND,
        MILLISECOND
    }

    /**
     * Example with the default SECOND: 1 h 2 min 3.7 s gives amounts of 0 days, 1 hour, 2 minutes
     * and 3 seconds, so three parts; the 0.7 s left over is dropped, not rounded.
     */
    fun format2(duration: Duration, smallestUnit: Unit = Unit.SECOND): String {
        val parts = mutableListOf<String>()
        var remainingDuration = duration

        for (unit in Unit.entries) {
            val amount =  when(unit) {
                // toLong truncates toward zero, so a negative duration never yields a positive
                // amount and ends up as the zero fallback below.
                Unit.DAY -> remainingDuration.toDouble(DurationUnit.DAYS).toLong()
                Unit.HOUR -> remainingDuration.toDouble(DurationUnit.HOURS).toLong()
                Unit.MINUTE -> remainingDuration.toDouble(DurationUnit.MINUTES).toLong()
                Unit.SECOND -> remainingDuration.toDouble(DurationUnit.SECONDS).toLong()
                Unit.MILLISECOND -> remainingDuration.toDouble(DurationUnit.MILLISECONDS).toLong()
            }

            // Take the whole amount of this unit off before moving on to the next smaller unit
            when (unit) {
                Unit.DAY -> remainingDuration -= amount.toDuration(DurationUnit.DAYS)
                Unit.HOUR -> remainingDuration -= amount.toDuration(DurationUnit.HOURS)
                Unit.MINUTE -> remainingDuration -= amount.toDuration(DurationUnit.MINUTES)
                Unit.SECOND -> remainingDuration -= amount.toDuration(DurationUnit.SECONDS)
                Unit.MILLISECOND -> remainingDuration -= amount.toDuration(DurationUnit.MILLISECONDS)
            }

            val nf = android.icu.text.MeasureFormat.getInstance(
                locale,
                android.icu.text.MeasureFormat.FormatWidth.NARROW
            )

            val measureUnit = when (unit) {
                Unit.DAY -> android.icu.util.MeasureUnit.DAY
                Unit.HOUR -> android.icu.util.MeasureUnit.HOUR
                Unit.MINUTE -> android.icu.util.MeasureUnit.MINUTE
                Unit.SECOND -> android.icu.util.MeasureUnit.SECOND
                Unit.MILLISECOND -> android.icu.util.MeasureUnit.MILLISECOND
            }

            // Zero amounts are skipped, so 1 day and 5 minutes prints no hour part.
            if (amount > 0) {
                val fmtValue = NumberFormat.getInstance(locale).format(amount) + nf.getUnitDisplayName(measureUnit)
                parts.add(fmtValue)
            }

            if (unit == smallestUnit) {
                val fmtValue =
                    NumberFormat.getInstance(locale).format(0) + nf.getUnitDisplayName(measureUnit)

                // A duration shorter than the smallest unit is shown as zero of that unit
                if (parts.isEmpty()) {
                    parts.add(fmtValue)
                }

                break
            }
        }

        return parts.joinToString(" ")
    }
}
