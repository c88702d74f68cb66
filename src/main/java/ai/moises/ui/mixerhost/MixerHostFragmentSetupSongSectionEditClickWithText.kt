/*
 * Handles an edit of one section: the section id and the typed text become a single-section
 * validation request, which the song sections view model checks inside its own coroutine scope.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class MixerHostFragmentSetupSongSectionEditClickWithText(
    private val mixerHostFragment: MixerHostFragment
) : (Long, String) -> Unit {

    override fun invoke(
        sectionId: Long,
        text: String
    ): Unit = with(mixerHostFragment) {
        val songSectionsViewModel = songSectionsViewModel
        val request = SectionEditValidationRequest(
            type = SectionEditValidationRequest.SectionEditType.Single,
            params = SectionEditValidationRequest.SectionEditParams(
                sectionId = sectionId,
                label = text
            )
        )
        // Launching in viewModelScope ties the validation to the view model's lifetime, not to the
        // click.
        songSectionsViewModel.viewModelScope.launch { songSectionsViewModel.validateSectionEdit(request) }
    }
}
