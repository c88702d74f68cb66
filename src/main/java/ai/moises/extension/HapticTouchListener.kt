/*
 * Calls hapticOnPress on the stored view for every touch and returns false, so the touch is not
 * consumed.
 */
package ai.moises.extension

import android.view.MotionEvent
import android.view.View

class HapticTouchListener(
    private val view: View,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        view.hapticOnPress(event)
        return false
    }
}
