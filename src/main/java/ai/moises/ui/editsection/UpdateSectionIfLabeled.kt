/*
 * Replaces a section only when its edited label has visible characters.
 */
package ai.moises.ui.editsection

import ai.moises.ui.editsection.adapter.EditSectionItem

internal fun EditSongSectionsViewModel.updateSectionIfLabeled(editedSection: EditSectionItem) {
    if (editedSection.label.isNotBlank()) {
        replaceSection(editedSection)
    }
}
