/*
 * Routes the keyboard's Done action to the fragment's action button by clicking it in code.
 */
package ai.moises.ui.emailsign

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EmailEditorActionListener(private val fragment: EmailSignFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val done = actionId == EditorInfo.IME_ACTION_DONE
        if (done) {
            fragment.viewBinding.actionButton.performClick()
        }
        // Only Done is reported as consumed, so any other action keeps its default handling.
        return done
    }
}
