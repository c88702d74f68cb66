/*
 * Turns a successful section result into edit items. It records which sections are labelled as the
 * baseline and emits the list, with the selected section in edit mode.
 */
package ai.moises.ui.editsection

import ai.moises.domain.sectionprovider.SectionState
import ai.moises.domain.sectionprovider.SectionSuccess
import ai.moises.ui.editsection.adapter.EditSectionItem

internal fun EditSongSectionsViewModel.onSectionState(state: SectionState) {
    // Non-success states, or a missing result, leave the sections unchanged.
    val success = state as? SectionSuccess ?: return
    val result = success.result ?: return
    val editSectionItems = result.sections
        .filter { it.id >= 0L }
        .map { EditSectionItem(it.id, it.label, it.start, it.end, false) }
    // Unlabelled sections are left out of the baseline, so saving always treats them as changed.
    originalSections = editSectionItems.filter { it.label.isNotEmpty() }
    emitSections(ArrayList(
        editSectionItems.map { section ->
            if (section.id == selectedSectionId) section.copy(editModeEnable = true) else section
        }
    ))
}
