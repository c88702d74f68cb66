package ai.moises.ui.songsettings

import ai.moises.data.FeatureAccess
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import kotlinx.coroutines.flow.FlowCollector

// Writes collected values into the song settings view model or fragment, depending on position
class SongSettingsCollector(
    private val source: Any,
    private val position: Int
) : FlowCollector<Any?> {
    /**
     * The casts are unchecked: each position expects a fixed value type and source type. 0 and 2
     * take FeatureAccess, 1 takes a nullable PlayableTask, 3 the upgrade-separation access, and the
     * rest take Boolean. Only the else
     * branch expects a fragment as source. A mismatch throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (position) {
            0 -> {
                val result = value as FeatureAccess
                val viewModel = source as SongSettingsViewModel
                viewModel.mixerState.value = result
            }
            1 -> {
                val currentPlayableTask = value as PlayableTask?
                val playableTask = currentPlayableTask
                val viewModel = source as SongSettingsViewModel
                viewModel.currentPlayableTask = playableTask
                // A null task clears currentPlayableTask but leaves isBrandedTask at its last
                // value.
                currentPlayableTask?.let { task ->
                    viewModel.isBrandedTask.value = task.type == PlayableTaskType.Branded
                }
            }
            2 -> {
                val state = value as FeatureAccess
                val viewModel = source as SongSettingsViewModel
                // Writes only on change, so observers are not notified again for an equal state. Collected off the main
                // thread: posted.
                if (viewModel.sectionSyncState.value != state) {
                    viewModel.sectionSyncState.postValue(state)
                }
            }
            3 -> {
                // Separation shows unless the song has it unavailable. postValue accepts any thread
                // and delivers later on the main thread.
                val shouldShowSeparation = value as FeatureAccess != FeatureAccess.UNAVAILABLE
                val viewModel = source as SongSettingsViewModel
                viewModel.separationEnabledState.postValue(shouldShowSeparation)
            }
            4 -> {
                val shouldBlock = (value as Boolean)
                val viewModel = source as SongSettingsViewModel
                viewModel.blockExportState.value = shouldBlock
            }
            else -> {
                val showAnnouncement = (value as Boolean)
                val fragment = source as SongSettingsFragment
                fragment.viewBinding.chordsButton.setAnnouncementDotVisible(showAnnouncement)
            }
        }
    }
}
