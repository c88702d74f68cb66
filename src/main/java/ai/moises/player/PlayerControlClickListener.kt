/*
 * Routes a view click to one player control action, chosen by the integer code fixed at
 * construction.
 */
package ai.moises.player

import android.view.View
import android.widget.FrameLayout

class PlayerControlClickListener(
    private val control: MoisesPlayerControl, 
    private val action: Int // Identifies which action to execute
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Codes 1 to 3 call the play/pause, hold-previous and hold-next handlers; 0 and any
        // unknown code re-dispatch the click to the control container.
        when (action) {
            0 -> {
                (control.binding.controlContainer as FrameLayout).performClick()
            }
            1 -> {
                control.onPlayPauseClick()
            }
            2 -> {
                control.onHoldPlayPrevious()
            }
            3 -> {
                control.onHoldPlayNext()
            }
            else -> (control.binding.controlContainer as FrameLayout).performClick()
        }
    }        
}
