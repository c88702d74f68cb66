package ai.moises.ui.common.bottomnotification

import ai.moises.ui.common.lyricsdisplay.LyricsDisplayView
import ai.moises.ui.common.lyricsdisplay.adapter.SmootherScrollerLayoutManager
import ai.moises.ui.common.wheelselector.WheelSelector
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import scroll.ScrollToPositionRunnable

/**
 * Every branch removes the listener on the first attach, so it acts at most once.
 */
class AttachStateListener : View.OnAttachStateChangeListener {
    val kind: Int
    val view: View
    val value: Int
    val target: Any

    /**
     * Kind 0: value is an animation resource and target is the callback, invoked when that
     * animation starts.
     */
    constructor(animationRes: Int, view: View, onAnimationStart: () -> Unit) {
        kind = 0
        this.view = view
        value = animationRes
        target = onAnimationStart
    }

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
            0 -> {
                view.removeOnAttachStateChangeListener(this)
                val animation = AnimationUtils.loadAnimation(v.context, value)
                animation.setAnimationListener(AnimationEndListener(target, 0))
                v.startAnimation(animation)
            }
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
