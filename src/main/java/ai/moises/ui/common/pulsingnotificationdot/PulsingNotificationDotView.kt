/*
 * Hosts one content view with an animated dot pinned to its top-start or top-end corner. The
 * constructor inflates the dot and a container, then applies XML attributes; every other child
 * passed to addView(child, params) is moved into the container and tagged. Each such addView
 * rebuilds the dot's constraints through buildConstraints, which applies them at once or, before
 * attachment, hands them to a DotAttachConstraintsListener. Gravity and dotOffset together decide
 * which side the dot sits on and which way it shifts, with the shifts applied as posted
 * ViewUpdateRunnable jobs.
 */
package ai.moises.ui.common.pulsingnotificationdot

import app.accessibility.AttributeApplier

import ai.moises.R
import ai.moises.data.dao.BaseDialogBinding
import ai.moises.extension.onLayoutChanged
import ai.moises.scalaui.component.extension.connectTopToParent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.airbnb.lottie.LottieAnimationView


import viewutil.ViewBindings

class PulsingNotificationDotView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    companion object {
        private const val CHILD_TAG = "childTag"

        /**
         * Posts a translationX change (flag 0) on the dot instead of setting it now, so it runs
         * after the pending layout; positive offsets move the dot right, negative ones left.
         */
        fun applyDotTranslation(view: PulsingNotificationDotView, offset: Float) {
            (view.binding.blueDot as LottieAnimationView).run {
                post(
                    ViewUpdateRunnable(
                        target = this,
                        attr = offset,
                        flag = 0
                    )
                )
            }
        }
    }

    /**
     * Set in the first init block; addView and buildConstraints reach the dot and container
     * through it.
     */
    val binding: BaseDialogBinding

    init {
        // Inflated straight into this layout, so the dot and container arrive through the addView
        // override below.
        LayoutInflater.from(context).inflate(2131558734, this)

        // Both children are required; the id of the first missing one is reported
        var id = R.id.dot
        val views = run bind@{
            val blueDot = ViewBindings.findChildViewById(id, this) as LottieAnimationView?
                ?: return@bind null
            id = R.id.dialog_container
            val container = ViewBindings.findChildViewById(id, this) as FrameLayout?
                ?: return@bind null
            BaseDialogBinding(this, 10, blueDot, container)
        }
        binding = views
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )
    }

    /**
     * Read in pixels from a dimension resource; used both as the upward shift of the dot and as
     * the size of its sideways shift.
     */
    val dotOffset =
        resources.getDimension(2131166200)

    // Side of the parent (ConstraintSet.START or ConstraintSet.END) the dot is attached to
    var gravity = ConstraintSet.START

    init {
        // Runs after dotOffset and the default gravity are initialized, since Kotlin runs
        // initializers and init blocks in textual order, so nothing resets what it sets.
        AttributeApplier(
            22,
            this,
            this
        ).applyAttributes(attrs)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        // Only the dot and the dialog container become direct children; anything else goes into
        // the container and gets CHILD_TAG so setInteractive can find it.
        if (child?.id == R.id.dialog_container || child?.id == R.id.dot) {
            super.addView(child, params)
        } else {
            (binding.container as FrameLayout).addView(child, params)
            child?.tag = CHILD_TAG
        }
        // Failures from buildConstraints are discarded, so adding a child never throws because of
        // them; the constraints are rebuilt on every call, with the added child as the layout
        // anchor.
        runCatching {
            buildConstraints(child)
        }
    }

    /**
     * Exactly one side takes input: true makes the first tagged child clickable, long-clickable
     * and focusable and turns these off on this view; false does the reverse.
     */
    fun setInteractive(interactive: Boolean) {
        findViewWithTag<View?>(CHILD_TAG)?.apply {
            isClickable = interactive
            isLongClickable = interactive
            isFocusable = interactive
        }

        this.apply {
            isClickable = !interactive
            isLongClickable = !interactive
            isFocusable = !interactive
        }
    }

    /**
     * Returns the set it works on; when the view is not attached yet the set comes back empty and
     * the listener fills and applies that same object on attach.
     */
    fun buildConstraints(child: View?): ConstraintSet {
        val dotConstraints = ConstraintSet()
        val root = binding.root as PulsingNotificationDotView

        // Attached: build and apply now. Not attached: the same steps are deferred to
        // DotAttachConstraintsListener, which reads gravity only when the attach happens.
        if (root.isAttachedToWindow) {
            dotConstraints.run {
                clone(this@PulsingNotificationDotView)

                with(binding.blueDot as LottieAnimationView) {
                    clear(id, ConstraintSet.START)
                    clear(id, ConstraintSet.END)

                    // Flag 1 selects translationY, so after the pending layout the dot sits
                    // dotOffset above its constrained top.
                    post(
                        ViewUpdateRunnable(
                            target = this,
                            attr = -dotOffset,
                            flag = 1
                        )
                    )

                    connectTopToParent(this)

                    if (gravity == ConstraintSet.END) {
                        connect(
                            id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END
                        )
                        // Each time the child's layout callback fires, true sets translationX to
                        // -dotOffset and false to +dotOffset.
                        child?.onLayoutChanged { isDotEnd ->
                            if (isDotEnd) {
                                applyDotTranslation(
                                    this@PulsingNotificationDotView,
                                    -dotOffset
                                )
                            } else {
                                applyDotTranslation(
                                    this@PulsingNotificationDotView,
                                    dotOffset
                                )
                            }
                        }
                    } else if (gravity == ConstraintSet.START) {
                        connect(
                            id,
                            ConstraintSet.START,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.START
                        )
                        // START mirrors END: true gives +dotOffset on x, false -dotOffset.
                        child?.onLayoutChanged { isDotStart ->
                            if (isDotStart) {
                                applyDotTranslation(this@PulsingNotificationDotView, dotOffset)
                            } else {
                                applyDotTranslation(
                                    this@PulsingNotificationDotView,
                                    -dotOffset
                                )
                            }
                        }
                    }
                }

                applyTo(this@PulsingNotificationDotView)
            }
        } else {
            root.addOnAttachStateChangeListener(
                DotAttachConstraintsListener(
                    dotView = root,
                    constraints = dotConstraints,
                    owner = this,
                    binding = binding,
                    anchor = child
                )
            )
        }

        return dotConstraints
    }

    /**
     * Only 2 maps to END; any other value, such as 0 or 1, falls back to START. It takes effect on
     * the next buildConstraints, or at attach for a pending listener.
     */
    fun setupGravity(horizontalGravity: Int) {
        gravity = if (horizontalGravity == 2) {
            ConstraintSet.END
        } else {
            ConstraintSet.START
        }
    }
}
