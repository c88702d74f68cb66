/*
 * Starts section-click handling in the song sections view model's scope and dismisses the sections
 * tutorial right away, without waiting for that coroutine.
 */
package ai.moises.ui.mixerhost

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class MixerHostFragmentSetupSongSectionsClick(
    private val mixerHostFragment: MixerHostFragment
) : (Int) -> Unit {
    override fun invoke(startTime: Int): Unit = with(mixerHostFragment) {
        val songSectionsViewModel = songSectionsViewModel
        songSectionsViewModel.viewModelScope.launch {
            songSectionsViewModel.onSectionClicked(startTime)
        }
        mixerHostViewModel.dismissSectionsTutorial()
    }
}
