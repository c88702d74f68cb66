/*
 * Replaces the default smooth scroll with a PageSmoothScroller aimed at the requested adapter
 * position, so calls to RecyclerView.smoothScrollToPosition on this list use that scroller's
 * motion.
 */
package ai.moises.ui.common.lyricsdisplay.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lyrics.PageSmoothScroller

class SmootherScrollerLayoutManager(
    context: Context
) : LinearLayoutManager(context) {
    val handler = Handler(Looper.getMainLooper())

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // A NO_POSITION request is ignored, so no scroller starts and the list stays where it is.
        if (position != RecyclerView.NO_POSITION) {
            recyclerView.context.let { context ->
                PageSmoothScroller(context, 0).apply {
                    targetPosition = position
                }.also(::startSmoothScroll)
            }
        }
    }
}
