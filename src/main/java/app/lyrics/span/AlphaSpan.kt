package app.lyrics.span

import android.text.TextPaint
import android.text.style.CharacterStyle

/** Draws its text at [alpha] (0 to 255) of the text colour's opacity. */
class AlphaSpan(private val alpha: Int) : CharacterStyle() {
    override fun updateDrawState(paint: TextPaint) {
        paint.alpha = alpha
    }
}
