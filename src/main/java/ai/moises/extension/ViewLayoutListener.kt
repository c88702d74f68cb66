/*
 * One-shot layout listener whose behavior the chosen public constructor sets through kind. Kind 0
 * tells a callback whether the source view is laid out right-to-left. Any other kind copies the
 * binding's measured player control height into the animator's endY. Target and source are stored
 * untyped and cast back for each kind.
 */
package ai.moises.extension

import ai.moises.ui.mixerhost.MixerHostPlayerControlAnimator
import android.view.View
import databinding.MixerHostBinding

class ViewLayoutListener private constructor(
    private val kind: Int,
    private val target: Any,
    private val source: Any,
) : View.OnLayoutChangeListener {

    // Reports once whether the view is laid out right-to-left
    constructor(view: View, update: (Boolean) -> Unit) : this(0, update, view)

    // Hands the measured player control height to the animator once
    constructor(animator: MixerHostPlayerControlAnimator, binding: MixerHostBinding) : this(1, animator, binding)

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (kind) {
            0 -> {
                // Unregistered before acting, so later layouts don't report again.
                view.removeOnLayoutChangeListener(this)
                val isRtl = (source as View).layoutDirection == View.LAYOUT_DIRECTION_RTL
                (target as (Boolean) -> Unit).invoke(isRtl)
            }
            else -> {
                // Unregistered first, so endY is set from the first layout only.
                view.removeOnLayoutChangeListener(this)
                (target as MixerHostPlayerControlAnimator).endY =
                    (source as MixerHostBinding).playerControl.measuredHeight.toFloat()
            }
        }
    }
}
