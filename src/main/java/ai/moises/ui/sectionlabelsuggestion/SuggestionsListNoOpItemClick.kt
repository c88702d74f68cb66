/*
 * Provides one shared item-click callback that ignores the clicked suggestion.
 */
package ai.moises.ui.sectionlabelsuggestion

internal object SuggestionsListNoOpItemClick : (LabelSuggestionState) -> Unit {
    override fun invoke(it: LabelSuggestionState) {
    }
}
