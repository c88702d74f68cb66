/*
 * Replaces the section, then re-emits the list so observers receive the suggested label.
 */
package ai.moises.ui.editsection

import ai.moises.ui.editsection.adapter.EditSectionItem

internal fun EditSongSectionsViewModel.updateSectionWithSuggestion(editedSection: EditSectionItem) {
    replaceSection(editedSection)
    emitSections(sections)
}
