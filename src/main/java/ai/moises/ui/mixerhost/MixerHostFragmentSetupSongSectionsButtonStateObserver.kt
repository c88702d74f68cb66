/*
 * Reacts to each song sections button state by updating the button, then showing the container and
 * sections view only for Activate and hiding them otherwise. The fragment's sectionsChanged flag
 * picks between an animated change and an instant one. Whenever the view is hidden, the mixer host
 * view model's tutorial flags are set to false and both tutorial jobs are cancelled and cleared.
 */
package ai.moises.ui.mixerhost

import ai.moises.extension.animSlideIn
import ai.moises.extension.fadeOut
import androidx.core.view.isVisible
import app.transform.PlayerBinding

internal class MixerHostFragmentSetupSongSectionsButtonStateObserver(
    private val mixerHostFragment: MixerHostFragment,
    private val binding: PlayerBinding
) : (SongSectionsButtonState) -> Unit {
    override fun invoke(buttonState: SongSectionsButtonState) {
        with(mixerHostFragment) {
            // Only Activate counts as visible; for example Blocked hides both the container and
            // the sections view.
            val isVisible = buttonState == SongSectionsButtonState.Activate
            updateSongSectionsButton(buttonState)
            binding.container.isVisible = isVisible
            if (sectionsChanged) {
                if (isVisible) {
                    binding.sectionsView.animSlideIn()
                } else {
                    // Hide the sections tutorial and cancel its jobs
                    mixerHostViewModel.run {
                        showSectionsTutorial.value = false
                        // Each job is cancelled before its reference is nulled, so the running job
                        // is stopped rather than just dropped.
                        sectionsTutorialJob?.cancel()
                        sectionsTutorialJob = null
                        sectionsTutorialHighlightJob?.cancel()
                        sectionsTutorialHighlightJob = null
                        showSectionsTutorialHighlight.value = false
                    }
                    binding.sectionsView.fadeOut()
                }
            } else {
                if (!isVisible) {
                    // Hide the sections tutorial and cancel its jobs
                    mixerHostViewModel.run {
                        showSectionsTutorial.value = false
                        sectionsTutorialJob?.cancel()
                        sectionsTutorialJob = null
                        sectionsTutorialHighlightJob?.cancel()
                        sectionsTutorialHighlightJob = null
                        showSectionsTutorialHighlight.value = false
                    }
                }
                binding.sectionsView.isVisible = isVisible
            }
        }
    }
}
