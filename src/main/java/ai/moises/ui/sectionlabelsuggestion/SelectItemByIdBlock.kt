package ai.moises.ui.sectionlabelsuggestion

import kotlinx.coroutines.flow.update

// Marks only the suggestion with the given id as selected.
internal fun SectionLabelSuggestionViewModel.selectItemByIdBlock(itemId: Int) {
    // Every other item is deselected. If no labelId matches, nothing stays selected, and duplicate
    // labelIds are all selected.
    state.update { previous ->
        SectionLabelSuggestionState(
            previous.labelSuggestionStates.map { item ->
                item.copy(isSelected = item.id == itemId)
            } as ArrayList<LabelSuggestionState>,
        )
    }
}
