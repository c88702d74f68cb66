/*
 * Adapts one stored function to TextView.OnEditorActionListener, choosing how to cast and call it
 * from the type code. The function must take the parameters that its branch passes.
 */
package ai.moises.ui.common

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

// Type 0 forwards every action to a handler, any other type closes on IME "done".
class EditorActionListener(
    private val action: Function<*>,
    private val type: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean =
        when (type) {
            // The handler's Boolean result is returned as is, as whether the action was consumed.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (action as (TextView?, Int, KeyEvent?) -> Boolean)(
                    view,
                    actionId,
                    event
                )
            }
            else -> {
                // Only IME_ACTION_DONE runs the no-argument action and reports the event consumed.
                // Other actions return false, so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (action as () -> Any?)()
                    true
                } else {
                    false
                }
            }
        }
}
