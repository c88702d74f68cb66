// Repeated roles of the merged attach listener AttachStateListener, kept apart from the role the
// app builds it for (kind 0, BaseBottomNotification's swipe animation). Kind 1 repeats the
// doOnAttach scroll of LyricsDisplayView.scrollToPositionDelayed and the other kinds the doOnAttach
// selection of WheelSelector, which those views run themselves, so this file stays out of the
// build (tools/not-compiling.txt).
package ai.moises.ui.common.bottomnotification

import ai.moises.ui.common.lyricsdisplay.LyricsDisplayView
import ai.moises.ui.common.lyricsdisplay.adapter.SmootherScrollerLayoutManager
import ai.moises.ui.common.wheelselector.WheelSelector
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import scroll.ScrollToPositionRunnable

internal class AttachStateListenerRepeats : View.OnAttachStateChangeListener {
    val kind: Int
    val view: View
    val value: Int
    val target: Any

    /**
     * kind picks the branch. Kind 1 needs a LyricsDisplayView target, and any other non-zero kind
     * needs a WheelSelector. Other target types throw ClassCastException on attach.
     */
    constructor(view: ViewGroup, target: ViewGroup, value: Int, kind: Int) {
        this.kind = kind
        this.view = view
        this.target = target
        this.value = value
    }

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            1 -> {
                val lyricsView = target as LyricsDisplayView
                view.removeOnAttachStateChangeListener(this)
                // Any exception here is dropped and the scroll is skipped.
                try {
                    val manager = lyricsView.binding.lyricsLinesList.layoutManager as? SmootherScrollerLayoutManager
                    if (manager != null) {
                        val recyclerView = lyricsView.binding.lyricsLinesList
                        val position = value
                        // restart the pending delayed scroll
                        val handler = manager.scrollHandler
                        // Drops every pending message on the scroll handler, so only this scroll,
                        // 100 ms later, runs.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(ScrollToPositionRunnable(manager, recyclerView, position, 0), 100L)
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                view.removeOnAttachStateChangeListener(this)
                val selector = target as WheelSelector
                val position = value
                // The selection is applied at once. The scroll to it is posted to the
                // RecyclerView's queue.
                WheelSelector.selectPosition(selector, position)
                val recyclerView: RecyclerView = selector.binding.recyclerView
                recyclerView.post(ScrollToPositionRunnable(selector, position, recyclerView, 1))
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
