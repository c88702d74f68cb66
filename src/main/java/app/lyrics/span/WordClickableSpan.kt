package app.lyrics.span

import ai.moises.ui.common.lyricsdisplay.data.LyricsLineItem
import ai.moises.ui.common.lyricsdisplay.data.LyricsWord
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** A word of a lyrics line that reports a tap on it, drawn as the rest of the line (no underline). */
class WordClickableSpan(
    private val textView: TextView,
    private val word: LyricsWord,
    private val lineItem: LyricsLineItem,
    private val onItemClicked: (LyricsWord, LyricsLineItem) -> Unit,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onItemClicked(word, lineItem)
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.color = textView.currentTextColor
        paint.isUnderlineText = false
    }
}
