package ai.moises.player

import android.view.View

/**
 * Click handler shared by the player's transport buttons; [action] selects the button it serves:
 * 0 play, 1 the play/pause container, 4 pause (all toggle playback), 2 backward, 3 forward.
 */
class PlayerActionClickListener(val control: MoisesPlayerControl, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            2 -> control.onHoldPlayPrevious()
            3 -> control.onHoldPlayNext()
            else -> control.togglePlayback()
        }
    }
}
