/*
 * Handles a tap on the general section edit button by asking the song sections view model to
 * validate a multiple-section edit with no params, run in that view model's own coroutine scope.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class MixerHostFragmentSetupSongSectionEditClick(
    private val mixerHostFragment: MixerHostFragment
) : () -> Unit {

    override fun invoke(): Unit = with(mixerHostFragment) {
        val songSectionsViewModel = songSectionsViewModel
        val request = SectionEditValidationRequest(
            type = SectionEditValidationRequest.SectionEditType.Multiple,
            params = null,
        )
        songSectionsViewModel.viewModelScope.launch { songSectionsViewModel.validateSectionEdit(request) }
    }

}
