package ai.moises.ui.mixer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch


class TrackVolumeChangeListener(
    private val holder: TrackControlsViewHolder,
    private val adapter: TrackControlsAdapter,
) : (Int) -> Unit {
    override fun invoke(volume: Int) {
        holder.binding.controlsContainer.isActivated = volume != 0
        // Volume arrives as 0 to 100 and is sent as a fraction, e.g. 75 becomes 0.75; nothing is
        // sent without a track id.
        holder.trackId?.let { trackId ->
            val viewModel = adapter.trackControlsListener.fragment.viewModel
            viewModel.viewModelScope.launch {
                viewModel.setTrackVolume(
                    trackId = trackId,
                    volume = volume.toFloat() / 100,
                )
            }
        }
    }
}
