/*
 * Holds the song-section list and decides which section the list should focus as playback moves.
 * setSections stores a changed list, publishes it and recomputes focus.
 * updateCurrentFocusedPosition picks an index and publishes it only while autoscrollEnabled is
 * true, and the scroll listener switches that flag through cancelAutoscroll and
 * startDelayedAutoscroll. playbackPositionMs and isPlaying are plain fields that the fallback
 * focus and the empty-section flag read, so callers set them before focus is recomputed. The
 * companion's boundary test decides whether a playback time falls inside a section.
 */
package ai.moises.ui.common.mixersongsections

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.extension.indexOfFirstOrNull
import ai.moises.ui.common.mixersongsections.data.Section
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SectionViewModel(
    private val featuresConfigRepository: FeatureConfigSource
) : ViewModel() {
    private val _sectionsLiveData = MutableLiveData<List<Section>>()
    private val _focusedPositionLiveData = MutableLiveData<Int>()
    /**
     * Starts false, so observers see no focused empty section until focus first lands on one.
     */
    private val _hasFocusedSectionLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    var sections: List<Section> = emptyList()
        internal set

    val sectionsState = _sectionsLiveData
    val focusedPositionState = _focusedPositionLiveData
    val hasFocusedSectionState = _hasFocusedSectionLiveData

    /**
     * -1 means nothing is focused yet, so the first computed index, including 0, differs from it
     * and is published while autoscroll is on.
     */
    var focusedPosition = -1
    /**
     * While false, updateCurrentFocusedPosition leaves the focus untouched; the scroll listener
     * clears it when the user drags.
     */
    var autoscrollEnabled = true

    var autoscrollJob: Job? = null
    var lastScrollTimeMs: Long = 0L
    var isPlaying: Boolean = false

    /**
     * Read only by the focus fallback, to tell whether playback is before the first section or
     * after the last.
     */
    var playbackPositionMs: Long = 0L

    fun setSections(sections: List<Section>) {
        // Compared with equals, so an equal list neither republishes nor moves the focus.
        if (sections != this.sections) {
            this.sections = sections
            _sectionsLiveData.value = sections

            updateCurrentFocusedPosition(sections)
        }
    }

    // If the user selected section, the current section cannot be highlighted
    internal fun updateSectionsForPosition(
        sections: List<Section>,
        positionMs: Long
    ): List<Section> {
        // When any section is user-selected, only selected sections may be highlighted and every
        // other one is cleared.
        val isThereUserSelectedSection = sections.any {
            it.state == Section.State.Selected
        }
        return sections.mapIndexed { index, section ->
            val shouldHighlight = !(isThereUserSelectedSection && section.state != Section.State.Selected) &&
                    isPositionInSection(sections, index, positionMs)
            // Non-local return: the first section that should be highlighted and is already active
            // ends the whole function, which then returns the input list unchanged. Otherwise each
            // section is copied with the computed highlight and with isLocked reset to false.
            if (shouldHighlight && section.isActive) {
                return sections
            }
            section.copy(
                isActive = shouldHighlight,
                isLocked = false
            )
        }
    }

    fun isEditSectionsEnabled(): Boolean {
        // A null or empty published list disables editing without reading the feature flag.
        val hasSections = sectionsState.value?.isNotEmpty() == true
        return hasSections &&
                featuresConfigRepository.getFeatureConfig(
                    featureConfigKey = AppFeatureConfig.EditSections.key,
                    defaultValue = AppFeatureConfig.EditSections.value
                )
    }

    companion object {
        /**
         * Returns whether positionMs falls inside sections[index], inclusive at both ends. The
         * first section's start and the last section's end are used as stored, while edges shared
         * with a neighbour shift by 25 ms. Example: an unselected middle section spanning
         * 1000–2000 accepts 975..1975, so 1980 returns false.
         */
        fun isPositionInSection(
            sections: List<Section>,
            index: Int,
            positionMs: Long
        ): Boolean {
            val section = sections[index]
            val isFirstSection = index == 0
            val isLastSection = index == sections.size - 1
            val isSelectedSection = section.state == Section.State.Selected
            val bufferMs = 25L

            // Handle start boundary
            var startMs = section.startTime
            if (!isFirstSection) {
                val previousSection = sections[index - 1]
                // The start moves 25 ms earlier unless both this section and the previous one are
                // selected.
                startMs -= when {
                    !isSelectedSection -> bufferMs
                    previousSection.state != Section.State.Selected -> bufferMs
                    else -> 0L
                }
            }
            if (positionMs < startMs) return false

            // Handle end boundary
            var endMs = section.endTime
            if (!isLastSection) {
                val nextSection = sections[index + 1]
                // An unselected section's end moves 25 ms earlier, a selected section followed by
                // an unselected one extends 25 ms later, and two selected neighbours keep the
                // stored end.
                endMs += when {
                    !isSelectedSection -> -bufferMs
                    nextSection.state != Section.State.Selected -> bufferMs
                    else -> 0L
                }
            }
            if (positionMs > endMs) return false

            return true
        }
    }

    /**
     * Cancels any stored autoscroll job and drops the reference; when none is set it only clears
     * the field.
     */
    fun cancelAutoscroll() {
        autoscrollJob?.cancel(null)
        autoscrollJob = null
    }

    // Resumes following the playback position once the user stops scrolling
    fun startDelayedAutoscroll() {
        // Inside a viewModelScope coroutine, turns autoscroll back on and immediately recomputes
        // focus from the stored sections.
        viewModelScope.launch {
            autoscrollEnabled = true
            updateCurrentFocusedPosition(sections)
        }
    }

    internal fun updateCurrentFocusedPosition(sections: List<Section>) {
        // Priority is the first active section, then the first locked one. With neither, playback
        // before the first start focuses index 0, playback after the last end focuses the last
        // index, and anything else, or an empty list, returns without change. Example: three
        // sections, the last ending at 9000, none active or locked, playbackPositionMs 9500, gives
        // 2.
        val position: Int =
            sections.indexOfFirstOrNull { it.isActive } ?: sections.indexOfFirstOrNull { it.isLocked }
            ?: when {
                sections.isNotEmpty() -> {
                    when {
                        playbackPositionMs < sections.first().startTime -> {
                            // user is in top side of the list
                            0
                        }
                        playbackPositionMs > sections.last().endTime -> {
                            // user is in bottom side of the list
                            sections.size - 1
                        }
                        else -> {
                            null
                        }
                    }
                }
                else -> {
                    null
                }
            } ?: return
        // no need to update the position if the section is already focused
        if (position != focusedPosition && autoscrollEnabled) {
            focusedPosition = position
            _focusedPositionLiveData.value = position
            // Check whether the focused section is an empty one and update the button visibility accordingly
            if (this.sections.getOrNull(position)?.takeIf { it.id == -1L } != null) {
                _hasFocusedSectionLiveData.value = isPlaying
            }
        }
    }
}
