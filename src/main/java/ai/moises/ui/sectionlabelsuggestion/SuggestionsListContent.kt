/*
 * Fills a lazy list with one MenuItem per label suggestion, in list order, showing each
 * suggestion's text and selection state and reporting a click with the clicked suggestion.
 */
package ai.moises.ui.sectionlabelsuggestion

import ai.moises.domain.interactor.getsetlistrecentcontactsinteractor.cenq.StringConstants
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class SuggestionsListContent(
    private val labelSuggestions: List<LabelSuggestionState>,
    private val onItemClick: (LabelSuggestionState) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(
        lazyScope: LazyListScope,
    ) {
        // Every item maps to a null content type, so all rows share one type.
        val itemContentType: (LabelSuggestionState) -> Any? = { null }
        // Content type is looked up per index from the item at that position.
        val contentType: (Int) -> Any? = { index -> itemContentType(labelSuggestions[index]) }
        // No key is passed, so rows are tracked by position; each row reads its suggestion by
        // index.
        lazyScope.items(labelSuggestions.size, null, contentType) { index ->
            val labelSuggestion = labelSuggestions[index]
            MenuItem(
                text = (labelSuggestion.text),
                modifier = Modifier.testTag(
                    StringConstants
                        .renameListItemKey,
                ),
                isSelected = labelSuggestion.selected,
                onClick =
                    remember(onItemClick, labelSuggestion) {
                        {
                            // Remembered against the callback and the suggestion, so a row keeps
                            // the same onClick instance until either of them changes.
                            onItemClick(labelSuggestion)
                        }
                    },
            )
        }
    }
}
