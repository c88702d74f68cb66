package app.defer

import android.view.View

/** Re-enables [view] once a click's 1000 ms debounce is over; [kind] only tells the posting sites apart. */
class DeferredViewAction(val kind: Int, private val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
