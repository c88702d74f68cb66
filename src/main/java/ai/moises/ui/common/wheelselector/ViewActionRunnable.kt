/*
 * Runnable that performs a one-off action on a view, chosen by type. Type 0 clears the activated
 * state, type 1 asks the input method manager to show the keyboard with no flags, and any other
 * type shows it with SHOW_IMPLICIT.
 */
package ai.moises.ui.common.wheelselector

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService

internal class ViewActionRunnable(
    private val type: Int,
    private val view: View
) : Runnable {
    override fun run() {
        when (type) {
            0 -> view.isActivated = false
            1 -> {
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 0)
            }

            else -> {
                val imm = view.context.getSystemService<InputMethodManager>()!!
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
