/*
 * Shows a ring image that starts invisible while keeping its layout space, with a 750 ms fade from
 * opaque to transparent that callers start themselves.
 */
package ai.moises.ui.common

import ai.moises.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView

class CircledHighlightedView constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {
    val fadeAnimation = AlphaAnimation(1f, 0f).apply {
        duration = 750
        // REVERSE only takes effect with a repeat count, and none is set here, so a run fades once
        // and the fill flags hold the final alpha.
        repeatMode = Animation.REVERSE
        fillAfter = true
        fillBefore = true
        isFillEnabled = true
        setAnimationListener(HideOnAnimationEndListener(this@CircledHighlightedView))
    }

    init {
        setImageResource(R.drawable.ic_mediaplayer_button_ring)
        visibility = View.INVISIBLE
    }
}
