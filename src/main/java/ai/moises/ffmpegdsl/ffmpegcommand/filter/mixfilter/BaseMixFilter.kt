package ai.moises.ffmpegdsl.ffmpegcommand.filter.mixfilter

import G0.FilterOption
import K0.MixInput
import ai.moises.ffmpegdsl.ffmpegcommand.filter.Filter2
import misc.MultiPurposeHelper

abstract class BaseMixFilter(
    val inputs: List<MixInput>?,
    output: MixInput
) : Filter2() {

    val filters = ArrayList<Filter2>()
    val options = ArrayList<FilterOption>()

    val escaper = MultiPurposeHelper(25)

    /**
     * Null inputs give an empty input specifier, so the key is then just "amix".
     */
    val inputSpecifier = inputs?.joinToString("") { escaper.describeExpression(it) } ?: ""
    val outputSpecifier = escaper.describeExpression(output)

    final override val key: String
        get() = "$inputSpecifier${"amix"}"

    final override val value: String
        get() = buildString {
            append(options.joinToString(":") { it.render() })
            // The comma before the filters is added only when their joined text is non-blank, so
            // an empty filter list leaves no trailing comma.
            append(filters.joinToString(",") { it.render() }.takeUnless(String::isBlank)?.let { ",$it" }.orEmpty())
            append(outputSpecifier)
        }
}
