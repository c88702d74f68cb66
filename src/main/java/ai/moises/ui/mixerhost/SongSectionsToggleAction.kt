/*
 * Sections toggle that passes the inverse of the current sections visibility to the fragment, then
 * has the view model refresh its sections.
 */
package ai.moises.ui.mixerhost

import androidx.compose.runtime.L0

class SongSectionsToggleAction(
    private val fragment: MixerHostFragment,
    private val sectionsUiStateDelegate: L0,
) : () -> Unit {
    override fun invoke() {
        val newSectionsState = !sectionsUiStateDelegate.sectionsState.visibility
        fragment.handleSongSectionsClick(newSectionsState)
        fragment.mixerHostViewModel.refreshSections()
    }
}
