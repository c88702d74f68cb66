/*
 * Moves one thumb of a TimeRegionSelectorView by a fixed step per D-pad left or right key press.
 * It passes +5f for left and -5f for right to the start-thumb or end-thumb drag method chosen by
 * kind.
 */
package ai.moises.ui.common.timeregionselector

import android.view.KeyEvent
import android.view.View

/**
 * [View.OnKeyListener] to trigger callbacks from TimeRegionSelectorView in thumb movement by key press.
 * A [kind] of 0 moves the start thumb, any other value moves the end thumb.
 */
class TimeRegionKeyListener(
    private val selector: TimeRegionSelectorView,
    private val kind: Int
): View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Non-down events for left and right are still reported as handled, so they are consumed
        // along with their down event. A null event is treated as a press.
        if (event != null && event.action != KeyEvent.ACTION_DOWN) return keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        if (kind != 0) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    selector.dragFinalThumb(5f)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    selector.dragFinalThumb(-5f)
                    return true
                }
                else -> return false
            }
        } else {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    selector.dragStartThumb(5f)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    selector.dragStartThumb(-5f)
                    return true
                }
                else -> return false
            }
        }
    }
}
