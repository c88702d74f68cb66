package ai.moises.scalaui.component.extension

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/** Floats the view up and down by [offset] pixels until its animation is cleared. */
fun View.startInfinityTranslationYAnimation(offset: Float) {
    startAnimation(
        TranslateAnimation(0f, 0f, 0f, offset).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        },
    )
}
