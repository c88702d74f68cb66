/*
 * Serves many unrelated animations from one adapter: the integer tag picks a branch in each
 * callback, and target is cast to the type that branch expects. A tag paired with the wrong target
 * throws ClassCastException only when that callback fires. Tags without a branch fall back to the
 * adapter's default, and some tags span callbacks, such as 6 showing a container on start and
 * maybe hiding it on end.
 */
package app.ui.animation

import ai.moises.ui.mixer.MixerFragment
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.core.widget.NestedScrollView
import app.ui.popup.Cycler
import app.ui.popup.PopupListener
import app.ui.event.PopupEvent
import app.ui.slider.Slider
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import app.ui.reveal.Reveal
import java.lang.ref.Reference
import app.ui.expand.ExpandEndListener
import app.ui.expand.ExpandUpdateListener
import app.ui.expand.Expander

// The tag selects which kind of target this listener drives.
class TaggedAnimatorListener(val target: Any, val tag: Int) : AnimatorListenerAdapter() {
    override fun onAnimationRepeat(animation: Animator) {
        when (tag) {
            5 -> {
                super.onAnimationRepeat(animation)
                val cycler = target as Cycler
                // Each repeat advances to the next item and wraps at the end; with 3 items, index
                // 2 becomes 0.
                cycler.index = (cycler.index + 1) % cycler.spec.items.size
                cycler.changed = true
            }
            else -> super.onAnimationRepeat(animation)
        }
    }
    override fun onAnimationStart(animation: Animator) {
        when (tag) {
            1 -> {
                val event = target as PopupEvent
                // The listeners are copied before the loop, so a listener that adds or removes
                // entries in event.listeners during its callback does not disturb this pass.
                val listeners = ArrayList(event.listeners)
                val size = listeners.size
                for (i in 0 until size) {
                    (listeners[i] as PopupListener).onStart(event)
                }
            }
            6 -> {
                super.onAnimationStart(animation)
                val binding = (target as MixerFragment).viewBinding
                val container: View = binding.tracksControlContainer as NestedScrollView
                container.visibility = View.VISIBLE
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (tag) {
            0 -> {
                (target as AnimationEndTarget).handleAnimationEnd()
                // Detaching after the callback means this listener handles one end only, even if
                // the animator is started again.
                animation.removeListener(this)
            }
            1 -> {
                val event = target as PopupEvent
                // Same snapshot as on start, here calling onEnd.
                val listeners = ArrayList(event.listeners)
                val size = listeners.size
                for (i in 0 until size) {
                    (listeners[i] as PopupListener).onEnd(event)
                }
            }
            2 -> {
                (target as HideBottomViewOnScrollBehavior<*>).i = null
            }
            3 -> {
                val behavior = target as BottomSheetBehavior<*>
                behavior.K(5)
                val viewRef: Reference<*>? = behavior.e0
                // Relayout happens only when the Reference exists and has not been cleared.
                if (viewRef != null && viewRef.get() != null) {
                    (behavior.e0.get() as View).requestLayout()
                }
            }
            4 -> {
                val slider = target as Slider
                // The slider ends at rest, with both translation and applied offset at zero.
                slider.view.translationY = 0.0f
                slider.applyOffset(0.0f)
            }
            6 -> {
                val fragment = target as MixerFragment
                // The container is hidden only when the animation left it fully transparent, so an
                // animation ending at a nonzero alpha keeps it visible.
                if ((fragment.viewBinding.tracksControlContainer as NestedScrollView).alpha == 0.0f) {
                    val container: View = fragment.viewBinding.tracksControlContainer as NestedScrollView
                    container.visibility = View.GONE
                }
            }
            7 -> {
                val behavior = target as SideSheetBehavior<*>
                behavior.x(5)
                val viewRef: Reference<*>? = behavior.z
                if (viewRef != null && viewRef.get() != null) {
                    (behavior.z.get() as View).requestLayout()
                }
            }
            8 -> {
                val reveal = target as Reveal
                // Each time this animation ends, the reveal is reset and its animator started
                // again.
                reveal.reset()
                reveal.animator.start()
            }
            9 -> {
                val layout = target as ActionBarOverlayLayout
                layout.G = null
                layout.u = false
            }
            10 -> {
                val expander = target as Expander
                val view = expander.view
                val layoutParams = view.layoutParams
                val height = view.height
                // A second animation shrinks the view from its current height to 1 over
                // expander.duration; for example, a 240-pixel view animates integer values from
                // 240 down to 1.
                val animator = ValueAnimator.ofInt(height, 1).setDuration(expander.duration)
                // The original layout params and starting height are captured here, before the new
                // animator changes anything.
                animator.addListener(ExpandEndListener(expander, layoutParams, height))
                animator.addUpdateListener(ExpandUpdateListener(0, expander, layoutParams))
                animator.start()
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (tag) {
            // Cancel clears the same state as end, so stopping early leaves the layout as a normal
            // finish would.
            9 -> {
                val layout = target as ActionBarOverlayLayout
                layout.G = null
                layout.u = false
            }
            else -> super.onAnimationCancel(animation)
        }
    }
}
