/*
 * Routes one flow's values into a MixerHostViewModel. The index says which flow this collector
 * serves, and so it picks both the cast and the view model field that apply. Indexes 0 to 11 each
 * have a fixed target, and any other index, including a negative one, is treated as the user. A
 * value of the wrong type throws ClassCastException in emit.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.Connected
import ai.moises.data.ConnectionState
import ai.moises.data.SyncState
import ai.moises.data.model.User
import ai.moises.domain.lyricsprovider.LyricsState
import ai.moises.domain.model.PlayableTask
import ai.moises.tracker.playerviewmodetracker.PlayerViewMode
import event.MixerHostEvent
import kotlinx.coroutines.flow.FlowCollector

class MixerHostStateCollector(
    val viewModel: MixerHostViewModel,
    val index: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // The array is spread so that every view mode in one emission reaches
                // trackViewModes in a single call.
                val modes = value as Array<PlayerViewMode>
                viewModel.playerViewModeTracker.trackViewModes(*modes)
            }
            1 -> viewModel.mutableSyncState.i(value as SyncState?)
            // The enabled flag is written as true only when the flow emits true and the view
            // model's isFeatureDisabled is false; otherwise false is written.
            2 -> viewModel.mutableIsFeatureEnabled.i((value as Boolean) && !viewModel.isFeatureDisabled)
            3 -> viewModel.mutableLyricsState.i(value as LyricsState?)
            4 -> viewModel.mutablePlayerSettingsMarker.i(value as PlayerSettingsMarker?)
            // Null events are dropped rather than written, so the previous event stays in place.
            5 -> (value as MixerHostEvent?)?.let { viewModel.mutableMixerHostEvent.i(it) }
            6 -> viewModel.mutableLastPlayerSettingsMarker.i(value as PlayerSettingsMarker?)
            7 -> viewModel.mutableShouldShowBanner.i(value as Boolean)
            // Unlike the other targets, this one is assigned through its value property instead of
            // the i call.
            8 -> viewModel.shouldShowInstructionsState.value = value as Boolean
            9 -> viewModel.mutableShouldShowBadge.i(value as Boolean)
            10 -> viewModel.currentPlayableTask = value as PlayableTask?
            11 -> {
                val state = value as ConnectionState?
                viewModel.mutableConnectionState.i(state)
                // On a Connected state, any pendingPlayableTask left on the view model is fetched
                // again; other states only update the connection field.
                if (state == Connected) viewModel.pendingPlayableTask?.let { viewModel.fetchTask(it) }
            }
            else -> viewModel.user = value as User?
        }
    }
}
