/*
 * Renders each section state on the player's sections view. Loading resets playback; an empty
 * state shows an error message, calls handleSongSectionsClick(false) and blocks the sections
 * button; a success maps the result's sections into list entries, sets them with a limited flag
 * and the current playing time, shows the sections and starts the tutorial only when there is at
 * least one entry. Any other state shows the sections area and clears it.
 */
package ai.moises.ui.mixerhost

import ai.moises.R
import ai.moises.domain.sectionprovider.SectionEmptyState
import ai.moises.domain.sectionprovider.SectionLoadingState
import ai.moises.domain.sectionprovider.SectionState
import ai.moises.domain.sectionprovider.SectionSuccess
import ai.moises.extension.mapToList
import androidx.lifecycle.viewModelScope
import app.transform.PlayerBinding
import kotlinx.coroutines.launch

internal class MixerHostFragmentSetupSongSectionsState(
    private val mixerHostFragment: MixerHostFragment,
    private val binding: PlayerBinding
) : (SectionState) -> Unit {
    override fun invoke(state: SectionState) {
        when (state) {
            is SectionLoadingState -> {
                mixerHostFragment.viewBinding.sectionsView.resetPlayback()
            }

            is SectionEmptyState -> {
                with(mixerHostFragment) {
                    mainActivity?.showMessage(textRes = R.string.error_section_empty)
                    handleSongSectionsClick(false)
                    updateSongSectionsButton(SongSectionsButtonState.Blocked)
                }
            }

            is SectionSuccess -> {
                with(mixerHostFragment) {
                    viewBinding.sectionsView.resetSectionState()
                    val mappedSectionItems =
                        state.result?.sections?.mapToList(SectionItemToListEntry) ?: emptyList()
                    val isLimited = state.result?.isSectionLimited == true
                    val isLimitedByCapacity = state.result?.isLimitedByCapacity == true
                    if (mappedSectionItems.isEmpty()) {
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
                    binding.sectionsView.setSections(
                        sections = mappedSectionItems,
                        isLimited = isLimited && !isLimitedByCapacity
                    )
                    binding.sectionsView.setCurrentPlayingTime(
                        mixerHostViewModel.currentPlayingTime.value ?: -1L
                    )
                    showSongSections()
                    if (mappedSectionItems.isNotEmpty()) {
                        // The tutorial starts after showSongSections, in the mixer host view
                        // model's scope.
                        mixerHostViewModel.viewModelScope.launch {
                            mixerHostViewModel.startSectionsTutorial()
                        }
                    }
                }
            }

            else -> {
                with(mixerHostFragment) {
                    showSongSections()
                    binding.sectionsView.clearSections()
                }
            }
        }
    }
}
