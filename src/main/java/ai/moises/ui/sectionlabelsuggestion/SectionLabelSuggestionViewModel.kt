package ai.moises.ui.sectionlabelsuggestion

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import resources.ResourceProvider

internal class SectionLabelSuggestionViewModel(
    internal val selectedSuggestion: SelectedSuggestion?,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    // Options whose text matches the current suggestion are marked as selected.
    val state = MutableStateFlow(
        SectionLabelSuggestionState(
            (selectedSuggestion?.text?.trim()?.toString() ?: "").let { text ->
                SectionLabelOptions.sectionLabelOptions.map {
                    val suggestionText = resourceProvider.getText(it.stringResource).toString()
                    // Matching is a case-insensitive whole-text comparison, so at most the
                    // option equal to the suggestion is selected. A null or blank suggestion
                    // gives "", which matches no option, so then none is selected.
                    LabelSuggestionState(
                        it.id,
                        suggestionText,
                        it.type,
                        suggestionText.equals(text, ignoreCase = true)
                    )
                } as ArrayList<LabelSuggestionState>
            }
        )
    )

}
