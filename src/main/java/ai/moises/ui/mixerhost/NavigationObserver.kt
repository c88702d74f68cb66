/*
 * Wires directional and forward focus between the player control's current-time and pitch buttons
 * and the host's loop toggle, badged image, third toggle, chords and song sections buttons. It
 * runs on each PlayableTask emission and reads view ids from the fragment's binding at that
 * moment. Two example paths: forward from the current-time button goes to the loop toggle, and
 * forward from the badged image goes to the song sections button.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import ai.moises.extension.setNextFocusIdsWithDefaults

internal class NavigationObserver(
    private val fragment: MixerHostFragment
) : Function1<PlayableTask, Unit> {
    /**
     * The task value is never read; each emission only re-applies the same focus ids, so repeated
     * emissions are harmless.
     */
    override fun invoke(task: PlayableTask) {
        // Links focus navigation between the player controls and the feature buttons.
        val viewBinding = fragment.viewBinding
        val playerControlView = viewBinding.playerControl
        val currentTimeButtonId = playerControlView.currentTimeButton.id
        val badgedImage = viewBinding.badgedImage
        val badgedImageId = badgedImage.id
        val loopToggle = viewBinding.loopToggle
        // Positional call: the badged image id is the second argument and the current-time button
        // id fills the other three. Which direction each argument sets depends on the parameter
        // order of setNextFocusIdsWithDefaults.
        loopToggle.setNextFocusIdsWithDefaults(
            currentTimeButtonId,
            badgedImageId,
            currentTimeButtonId,
            currentTimeButtonId
        )
        val songSectionsButton = viewBinding.songSectionsButton
        val songSectionsButtonId = songSectionsButton.id
        // Down and forward both lead to the song sections button, so pressing down or tab on the
        // badged image reaches the same place.
        badgedImage.setNextFocusIdsWithDefaults(
            nextFocusDownId = songSectionsButton.id,
            nextFocusForwardId = songSectionsButtonId
        )
        val currentTimeButton = playerControlView.currentTimeButton
        val loopToggleId = loopToggle.id
        // Closes a loop with the loop toggle call above, which points back at the current-time
        // button.
        currentTimeButton.setNextFocusIdsWithDefaults(
            nextFocusDownId = loopToggle.id,
            nextFocusForwardId = loopToggleId
        )
        val pitchButtonId = playerControlView.pitchButton.id
        val thirdToggle = viewBinding.thirdToggle
        thirdToggle.setNextFocusIdsWithDefaults(
            nextFocusDownId = playerControlView.pitchButton.id,
            nextFocusUpId = badgedImage.id,
            nextFocusForwardId = pitchButtonId
        )
        val pitchButton = playerControlView.pitchButton
        val thirdToggleButtonId = thirdToggle.id
        // Left and right both target the third toggle, so horizontal movement from pitch in either
        // direction lands on it, and up leads to the song sections button.
        pitchButton.setNextFocusIdsWithDefaults(
            nextFocusLeftId = thirdToggle.id,
            nextFocusRightId = thirdToggleButtonId,
            nextFocusUpId = songSectionsButton.id
        )
        // The chords and song sections buttons share the third toggle's down and up targets, so
        // all three move down to pitch and up to the badged image.
        viewBinding.chordsButton.setNextFocusIdsWithDefaults(
            nextFocusDownId = playerControlView.pitchButton.id,
            nextFocusUpId = badgedImage.id
        )
        songSectionsButton.setNextFocusIdsWithDefaults(
            nextFocusDownId = playerControlView.pitchButton.id,
            nextFocusUpId = badgedImage.id
        )
    }
}
