/*
 * A SwipeRefreshLayout that sets its spinner colors from theme resources. It changes nested
 * pre-scroll handling so that a RecyclerView which can still scroll up gets upward scrolls before
 * the refresh gesture does.
 */
package ai.moises.ui.common

import ai.moises.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ThemedSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {
    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        // Leave upward scrolls to a RecyclerView that can still scroll up
        if (target !is RecyclerView || dy >= 0 || !target.canScrollVertically(-1)) {
            // Only touch scrolls go to the three-argument overload; non-touch scrolls, such as
            // flings, are not pre-consumed. For example, dy of -12 over a RecyclerView that is
            // already at its top reaches this call and can pull the spinner.
            @Suppress("WrongCall")
            if (type == ViewCompat.TYPE_TOUCH) {
                onNestedPreScroll(target, dx, dy, consumed)
            }
        }
    }

    init {
        setColorSchemeResources(R.color.theme)
        setProgressBackgroundColorSchemeResource(R.color.textPrimary)
    }
}
