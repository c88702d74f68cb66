/*
 * Holds the full list of options the label suggestion screen shows.
 */
package ai.moises.ui.sectionlabelsuggestion

internal data class SectionLabelSuggestionState(
    val labelSuggestionStates: ArrayList<LabelSuggestionState>
)
