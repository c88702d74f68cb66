/*
 * Shows label suggestions for a song section in a Compose bottom sheet and reports the user's pick
 * to the caller through the fragment manager's result API. The view model is built by a factory
 * that gets the injected helper and the suggestion passed in the arguments. A click first marks
 * the item in the view model, then sends one of two results depending on the label type, then
 * dismisses the sheet.
 */
package ai.moises.ui.sectionlabelsuggestion

import ai.moises.extension.createComposeView
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.SectionLabelSuggestionHelper
import ai.moises.ui.common.bottomSheet
import ai.moises.ui.common.paywalldialog.ViewModelFactory
import ai.moises.ui.common.rememberBooleanState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
/**
 * Fragment implementation for the Section Label Suggestion screen.
 *
 * This fragment extends the base class and implements the UI for suggesting labels
 * for song sections using Jetpack Compose. It handles user selection of label suggestions
 * and returns the selected value to the caller via Fragment Result API.
 *
 * @see SectionLabelSuggestionFragmentBase for base functionality
 */
class SectionLabelSuggestionFragment : SectionLabelSuggestionFragmentBase() {
    @Inject
    lateinit var sectionLabelSuggestionViewModelFactory: SectionLabelSuggestionHelper

    /**
     * Runs lazily on the first access to viewModel, after injection, so the factory field is set
     * by then; a missing argument gives a null selected suggestion.
     */
    private val viewModel: SectionLabelSuggestionViewModel by viewModels {
        val factory = sectionLabelSuggestionViewModelFactory
        val selectedSuggestion = arguments?.getParcelable<SelectedSuggestion>("ARG_SELECTED_SUGGESTION")
        ViewModelFactory(ViewModelFactory.KIND_SECTION_LABEL_SUGGESTION_VIEW_MODEL, factory, selectedSuggestion)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createComposeView {
        ScalaTheme {
            val lazyListState = rememberLazyListState()
            val isInteractingState = rememberBooleanState()
            // Collected as Compose state, so each new view model state recomposes the list with
            // the current suggestions.
            val state by viewModel.state.collectAsState()
            // The draggable flag is assigned before updateDraggable is called, so the base class
            // sees the new value.
            bottomSheet(
                topBar = { SectionLabelSuggestionTopBar() },
                lazyListState = lazyListState,
                isDragging = isInteractingState.value,
                onUpdateDraggable = {
                    draggable = it
                    updateDraggable()
                },
            ) {
                // If no fragment manager is found, the click returns early: the item stays
                // selected in the view model, but no result is sent and the sheet stays open.
                // Without a selected suggestion, the section id sent back is -1.
                SuggestionsList(
                    labelSuggestions = state.labelSuggestionStates,
                    listState = lazyListState,
                    isInteractingState = isInteractingState,
                    onItemClick = { labelSuggestionState ->
                        viewModel.selectItemByIdBlock(labelSuggestionState.id)
                        val fragmentManager = getFragmentManagerOrNull() ?: return@SuggestionsList
                        val sectionId = viewModel.selectedSuggestion?.sectionId ?: -1L
                        if (labelSuggestionState.type == LabelType.Custom) {
                            // The custom entry sends only the section id, under its own result
                            // key, and no text.
                            fragmentManager.setFragmentResult(
                                "CUSTOM_ITEM_SELECTED_RESULT", bundleOf("SECTION_ID" to sectionId)
                            )
                        } else {
                            // A regular label is sent back as a SelectedSuggestion that pairs the
                            // section id with the clicked item's text.
                            val suggestion = SelectedSuggestion(
                                sectionId =  sectionId,
                                text = labelSuggestionState.text,
                            )
                            fragmentManager.setFragmentResult(
                                "ITEM_SELECTED_RESULT", bundleOf("SELECTED_SUGGESTION" to suggestion)
                            )
                        }
                        dismiss()
                    }
                )
            }
        }
    }
}
