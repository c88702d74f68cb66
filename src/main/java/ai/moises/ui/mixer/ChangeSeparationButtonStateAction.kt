/*
 * Applies the change-separation sync state to the mixer's separation button and its overlay view.
 * Enabled shows and enables the button, Hidden removes it, and Disabled or Locked show it greyed
 * out. Any other value, including null, leaves the button flags as they were. Locked also shows
 * the overlay with its own click listener, and every other state hides the overlay and moves
 * clicks to the button.
 */
package ai.moises.ui.mixer

import ai.moises.data.SyncState
import ai.moises.data.SyncStateType
import android.view.View

internal class ChangeSeparationButtonStateAction(
    private val fragment: MixerFragment
) : Function1<SyncState?, Unit> {

    override fun invoke(state: SyncState?) {
        val binding = fragment.viewBinding
        val viewVisible = state == SyncStateType.Enabled
        val displayAsPaywall = state == SyncStateType.Locked

        val changeSeparationButton = binding.mixerChangeSeparationButton
        if (viewVisible) {
            changeSeparationButton.isEnabled = true
            changeSeparationButton.visibility = View.VISIBLE
            changeSeparationButton.isClickable = true
        } else if (state == SyncStateType.Hidden) {
            changeSeparationButton.isEnabled = false
            changeSeparationButton.visibility = View.GONE
            changeSeparationButton.isClickable = false
        } else if (state == SyncStateType.Disabled || state == SyncStateType.Locked) {
            changeSeparationButton.isEnabled = false
            changeSeparationButton.visibility = View.VISIBLE
            changeSeparationButton.isClickable = false
        }

        val currentBinding = fragment.viewBinding
        // This branch runs for every non-Locked value, including null, so the overlay is always
        // hidden and its listener cleared outside Locked.
        if (displayAsPaywall) {
            val separationView = currentBinding.separationView

            separationView.visibility = View.VISIBLE
            // The overlay gets click mode 1 and the button gets mode 0 of MixerClickListener.
            separationView.setOnClickListener(MixerClickListener(separationView, fragment, 1))
        } else {
            val button = currentBinding.mixerChangeSeparationButton

            button.setOnClickListener(MixerClickListener(button, fragment, 0))
            currentBinding.separationView.apply {
                visibility = View.GONE
                setOnClickListener(null)
            }
        }
    }
}
