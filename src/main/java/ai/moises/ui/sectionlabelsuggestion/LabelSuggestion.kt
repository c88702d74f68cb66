/*
 * Holds one label suggestion; its id defaults to its string resource value.
 */
package ai.moises.ui.sectionlabelsuggestion

internal data class LabelSuggestion(
    val stringResource: Int,
    val type: LabelType = LabelType.Regular,
    val id: Int = stringResource,
)
