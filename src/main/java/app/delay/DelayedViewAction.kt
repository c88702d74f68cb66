package app.delay

import android.view.View

/** Re-enables [view] once a click's 1000 ms debounce is over; [kind] only tells the posting sites apart. */
class DelayedViewAction(private val view: View, val kind: Int) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
