/*
 * Runs a deferred view action chosen by an integer code. Code 0 nudges an attached, idle
 * RecyclerView with a zero-distance scroll. Any other code passes the target, cast to
 * ScalaUITextView, to announceSelected. A RecyclerView that is not yet attached gets an attach
 * listener built with the same code and view instead.
 */
package ai.moises.extension

import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ViewRunnable(val callback: Int, val target: View) : Runnable {
    override fun run() {
        when (callback) {
            0 -> {
                // Code 0 requires a RecyclerView target, and any other type throws
                // ClassCastException here.
                val view = target as RecyclerView
                if (view.isAttachedToWindow) {
                    // The nudge is skipped while the list is being dragged or is settling.
                    if (view.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lm = view.getLayoutManager()
                        // Other layout managers give null here, so nothing happens for them.
                        val lm1 = lm as? LinearLayoutManager
                        if (lm1 != null) {
                            // Only nudge the list when it has a valid position
                            if (lm1.findFirstVisibleItemPosition() >= 0) {
                                view.scrollBy(0, 0)
                            }
                        }
                    }
                } else {
                    view.addOnAttachStateChangeListener(
                        ViewAttachListener(
                            0,
                            view,
                            view
                        )
                    )
                }
            }

            else -> announceSelected(target as ScalaUITextView)
        }
    }

}
