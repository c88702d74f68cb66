/*
 * Scrolls the section list to the section with a given id and then removes that section from the
 * list. If the section is already visible, it is removed at once. Otherwise
 * ScrollToPositionListener removes it when scrolling stops.
 */
package ai.moises.ui.editsection

import ai.moises.extension.indexOfFirstOrNull
import ai.moises.extension.isPositionVisible
import ai.moises.ui.editsection.adapter.EditSectionItem

internal class ScrollToSectionRunnable(
    private val items: List<EditSectionItem>,
    private val sectionId: Long,
    private val fragment: EditSongSectionsFragment
) : Runnable {

    override fun run() {
        // An id that is not among the items does nothing.
        items.indexOfFirstOrNull { it.id == sectionId }?.let { position ->
            val listener = ScrollToPositionListener(fragment, position)
            fragment.viewBinding.sectionsList.smoothScrollToPosition(position)
            // Visibility is checked as the scroll starts, before the list has moved.
            if (!fragment.viewBinding.sectionsList.isPositionVisible(position)) {
                fragment.viewBinding.sectionsList.addOnScrollListener(listener)
            } else {
                fragment.removeSectionAt(position)
            }
        }
    }
}
