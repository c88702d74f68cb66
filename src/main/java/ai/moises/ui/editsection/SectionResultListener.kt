/*
 * Applies results from the section-label suggestion screen to the fragment's view model. A chosen
 * suggestion relabels its section, and a custom-item result selects a section for editing.
 */
package ai.moises.ui.editsection

import ai.moises.ui.sectionlabelsuggestion.SelectedSuggestion
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SectionResultListener(val fragment: EditSongSectionsFragment) : FragmentResultListener {
    override fun onFragmentResult(str: String, bundle: Bundle) {
        if (str == "ITEM_SELECTED_RESULT") {
            val parcelable = bundle.getParcelable<Parcelable>("SELECTED_SUGGESTION")
            // Any other Parcelable type, or a missing entry, is treated as no suggestion, and the
            // result is ignored.
            val suggestion = if (parcelable is SelectedSuggestion) parcelable else null
            if (suggestion != null) {
                val viewModel = this.fragment.viewModel
                // A suggestion whose sectionId matches no current section is dropped without any
                // change.
                val sectionToUpdate = viewModel.sections.firstOrNull { it.id == suggestion.sectionId }
                if (sectionToUpdate == null) {
                    return
                }
                val updatedSection = sectionToUpdate.copy(label = suggestion.text)
                viewModel.viewModelScope.launch {
                    viewModel.replaceSection(updatedSection)
                }
                return
            }
        } else if (str == "CUSTOM_ITEM_SELECTED_RESULT") {
            // A missing SECTION_ID key yields -1, which selectSection still records as the
            // selected id before re-emitting the list.
            this.fragment.viewModel.selectSection(bundle.getLong("SECTION_ID", -1L))
        }
    }
}
