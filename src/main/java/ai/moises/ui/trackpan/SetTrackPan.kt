/*
 * Applies a left and right volume pair as the current track's balance, then checks whether the
 * change counts as an interaction.
 */
package ai.moises.ui.trackpan

import ai.moises.audiomixer.Balance
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun TrackPanViewModel.setTrackPan(
    leftVolume: Float,
    rightVolume: Float,
) {
    trackId
        ?.let { trackId ->
            setTrackBalanceInteractor.invoke(
                trackId = trackId,
                newBalance = Balance(leftVolume, rightVolume),
            )
            // The check runs in its own viewModelScope coroutine, started after the balance call
            // returns, so the caller does not wait for it.
            viewModelScope.launch {
                onTrackInteracted(trackId)
            }
        }
}
