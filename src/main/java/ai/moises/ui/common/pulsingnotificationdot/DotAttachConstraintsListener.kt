/*
 * Finishes placing a notification dot whose constraints were requested before its view was
 * attached. Registered by PulsingNotificationDotView.buildConstraints, it waits for the attach
 * event, fills the ConstraintSet it was given from the owner's current layout, pins the dot to the
 * parent's top and to the side named by the owner's gravity, and applies the set to the owner.
 * Offsets are posted as ViewUpdateRunnable jobs on the dot, and the horizontal one is set again
 * whenever the anchor's layout callback fires.
 */
package ai.moises.ui.common.pulsingnotificationdot

import ai.moises.data.dao.BaseDialogBinding
import ai.moises.extension.onLayoutChanged
import ai.moises.scalaui.component.extension.connectTopToParent

import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import com.airbnb.lottie.LottieAnimationView


class DotAttachConstraintsListener(
    val dotView: PulsingNotificationDotView,
    val constraints: ConstraintSet,
    val owner: PulsingNotificationDotView,
    val binding: BaseDialogBinding,
    val anchor: View?
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Unregisters first, so the constraints are built only on the first attach after
        // registration and a later reattach adds no second layout callback on the anchor.
        dotView.removeOnAttachStateChangeListener(this)
        constraints.run {
            // Starts from the owner's current constraints so the other children keep theirs; only
            // the dot's horizontal links are replaced.
            clone(owner)

            with(binding.blueDot as LottieAnimationView) {
                clear(id, ConstraintSet.START)
                clear(id, ConstraintSet.END)

                (owner.binding.blueDot as LottieAnimationView).let {
                    // Posted rather than set directly, so after the pending layout translationY
                    // becomes -dotOffset (flag 1 selects translationY), lifting the dot by
                    // dotOffset.
                    it.post(
                        ViewUpdateRunnable(
                            target = it,
                            attr = -owner.dotOffset,
                            flag = 1
                        )
                    )
                }

                connectTopToParent(this)

                // Gravity is read at attach time, so a setupGravity call between registration and
                // attach still counts; a value other than START or END leaves the dot with only
                // its top constraint and no horizontal shift.
                if (owner.gravity == ConstraintSet.END) {
                    connect(
                        id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    // Each time the callback fires, true sets translationX to -dotOffset and false
                    // to +dotOffset; with a dotOffset of 6px the dot moves 6px left or 6px right.
                    anchor?.onLayoutChanged { isDotEnd ->
                        if (isDotEnd) {
                            PulsingNotificationDotView.applyDotTranslation(
                                owner,
                                -owner.dotOffset
                            )
                        } else {
                            PulsingNotificationDotView.applyDotTranslation(
                                owner,
                                owner.dotOffset
                            )
                        }
                    }
                } else if (owner.gravity == ConstraintSet.START) {
                    connect(
                        id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    // Mirror of the END case: true gives +dotOffset on x, false -dotOffset.
                    anchor?.onLayoutChanged { isDotStart ->
                        if (isDotStart) {
                            PulsingNotificationDotView.applyDotTranslation(owner, owner.dotOffset)
                        } else {
                            PulsingNotificationDotView.applyDotTranslation(owner, -owner.dotOffset)
                        }
                    }
                }
            }
            this.applyTo(owner)
        }
    }

    /**
     * Nothing to undo here, because the listener already removed itself on attach.
     */
    override fun onViewDetachedFromWindow(v: View) {
    }
}
