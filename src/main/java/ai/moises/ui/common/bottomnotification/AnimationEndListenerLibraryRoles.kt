// Library roles of the merged animation listener AnimationEndListener, kept apart from its app
// roles. Both repeat SwipeRefreshLayout's own refresh and scale-down listener code (the library
// provides it itself), so this file stays out of the build (tools/not-compiling.txt). Branches are
// those of the when (kind) in onAnimationEnd.
package ai.moises.ui.common.bottomnotification

import ai.moises.ui.common.ThemedSwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal fun AnimationEndListener.onSwipeRefreshAnimationEnd() {
        when (kind) {
            2 -> {
                val layout: SwipeRefreshLayout = target as ThemedSwipeRefreshLayout
                if (layout.c) {
                    layout.J.setAlpha(255)
                    layout.J.start()
                    if (layout.O) {
                        val listener = layout.b
                        listener?.a()
                    }
                    layout.x = layout.D.top
                } else {
                    layout.l()
                }
            }
            else -> {
                val layout = target as SwipeRefreshLayout
                val scaleDown = x5.e_2(layout, 1)
                layout.L = scaleDown
                scaleDown.duration = 150L
                val circle = layout.D
                circle.a = null
                circle.clearAnimation()
                layout.D.startAnimation(layout.L)
            }
        }
}
