/*
 * Maps each sync state pushed to it onto the host's player-control visibility, then decides
 * whether the spacer or the separation toolbar button gets the debounced click listener, depending
 * on whether the state is mini sync.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.FeatureAccess
import ai.moises.data.SyncState
import android.view.View

internal class ChangeSeparationToolbarButtonCallback(
    private val host: MixerHostFragment,
) : (SyncState?) -> Unit {
    override fun invoke(syncState: SyncState?) {
        // A null or unmatched state leaves player-control visibility untouched, and only Animated
        // asks for an animated replacement.
        when {
            syncState == FeatureAccess.Animated -> host.updatePlayerControlVisibility(
                visible = true,
                replaceAnimated = true,
            )

            syncState == FeatureAccess.Hidden -> host.updatePlayerControlVisibility(
                visible = false,
                replaceAnimated = false,
            )

            syncState == FeatureAccess.Visible || syncState == FeatureAccess.MiniSync -> host.updatePlayerControlVisibility(
                visible = true,
                replaceAnimated = false,
            )
        }
        val binding = host.viewBinding
        val isMiniSync = syncState == FeatureAccess.MiniSync
        with(binding.spacerView) {
            // Outside mini sync, including null, the spacer is hidden with its listener cleared
            // and the separation toolbar button takes the listener instead.
            if (isMiniSync) {
                visibility = View.VISIBLE
                setOnClickListener(MixerHostDebouncedClickListener(this, host, 1))
            } else {
                binding.songToolbarTrackSeparationButton.setOnClickListener(
                    MixerHostDebouncedClickListener(binding.songToolbarTrackSeparationButton, host, 0)
                )
                visibility = View.GONE
                setOnClickListener(null)
            }
        }
    }
}
