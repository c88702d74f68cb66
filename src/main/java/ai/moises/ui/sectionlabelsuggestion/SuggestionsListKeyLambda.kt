/*
 * Turns a per-item key function into an index-based one by looking up items[index].
 */
package ai.moises.ui.sectionlabelsuggestion

class SuggestionsListKeyLambda(
    private val key: (LabelSuggestionState) -> Any,
    private val items: List<LabelSuggestionState>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
