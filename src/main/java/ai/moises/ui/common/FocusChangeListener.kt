/*
 * Routes focus changes to the owning group by type code: 0 recolors a TextFieldView, then passes
 * the event on to its own focusChangeListener if one is set.
 */
package ai.moises.ui.common

import android.view.View
import android.view.ViewGroup

class FocusChangeListener(
    private val group: ViewGroup,
    private val type: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View?,
        hasFocus: Boolean
    ) {
        when (type) {
            0 -> {
                with(group as TextFieldView) {
                    updateColors(hasFocus)
                    focusChangeListener?.onFocusChange(view, hasFocus)
                }
            }
            else -> (group as TextInput).setupFocusStateBackground(hasFocus)
        }
    }
}
