/*
 * Writes the fixed height given at construction into a window layout's y offset.
 */
package ai.moises.ui.mixerhost

import android.view.WindowManager

private class WindowYUpdater(private val height: Int) : (WindowManager.LayoutParams) -> Unit {
    override fun invoke(layoutParams: WindowManager.LayoutParams) {
        layoutParams.y = height
    }
}
