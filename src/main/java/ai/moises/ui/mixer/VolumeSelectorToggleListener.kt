/*
 * Reacts to a volume selector toggle. When it turns on with a non-zero value, it saves the
 * progress and writes the volume straight to the mixer repository. When it turns off, it saves the
 * progress as a fraction and asks the view model to allow delayed UI updates.
 */
package ai.moises.ui.mixer

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.common.VolumeSelector

internal class VolumeSelectorToggleListener(
    private val selector: VolumeSelector,
    private val holder: TrackControlsViewHolder,
    private val adapter: TrackControlsAdapter,
) : (Boolean) -> Unit {
    override fun invoke(toggleToggled: Boolean) {
        // A progress of 0 skips the write, so lastVolume keeps its earlier value.
        if (toggleToggled && selector.progress != 0) {
            holder.lastVolume = selector.progress
            holder.trackId?.let { trackId ->
                val viewModel = adapter.trackControlsListener.fragment.viewModel
                // The volume is progress divided by max, so 50 of 100 becomes 0.5.
                val volume = selector.progress.toFloat() / selector.max
                // Sets the volume straight on the mixer repository, without going through the view model's coroutine
                val mixerOperator = viewModel.mixerOperator as MoisesMixerOperator
                val mixerEngine = mixerOperator.mixerEngine
                (mixerEngine.mixerRepository as MixerRepositoryImpl).setTrackVolumeById(trackId, volume)
            }
        }
        if (!toggleToggled) {
            // Here too the stored value is progress over max, so 30 of 100 stores 0.3.
            holder.lastProgress = selector.progress.toFloat() / selector.max
            adapter.trackControlsListener.fragment.viewModel.startDelayedUiUpdateAllow()
        }
    }
}
