/*
 * Base for amix filters. The key is the input specifiers joined with no separator, followed by
 * "amix". The value is the colon-joined mixOptions, then any comma-chained filters, then the
 * output specifier. Both lists start empty and are read only when getValue runs.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.filter.mixfilter

import G0.FilterOption
import ai.moises.ffmpegdsl.ffmpegcommand.filter.Filter
import label.MixInput
import misc.MultiPurposeHelper

internal abstract class BaseMixFilter(
    val inputs: List<MixInput>?,
    output: MixInput?
) : Filter() {

    val filters = ArrayList<Filter>()
    val mixOptions = ArrayList<FilterOption>()

    val escaper = MultiPurposeHelper(25)

    val inputSpecifier = inputs?.joinToString("") { MultiPurposeHelper.describeExpression(it) } ?: ""
    val outputSpecifier = output?.let { MultiPurposeHelper.describeExpression(it) }.orEmpty()

    final override fun getKey(): String = "$inputSpecifier${"amix"}"

    final override fun getValue(): String = buildString {
            append(mixOptions.joinToString(":") { it.render() })
            // A blank filter chain adds nothing; otherwise it gets a leading comma, so filters
            // rendering a and b append ",a,b".
            append(filters.joinToString(",") { it.render() }.takeUnless(String::isBlank)?.let { ",$it" }.orEmpty())
            append(outputSpecifier)
        }
}
