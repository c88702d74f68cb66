/*
 * Lists lyric lines, diffed through LyricLineDiffCallback, and binds each line to a text view
 * whose words carry their own spans. Every word gets a click span that reports the word and its
 * line to onItemClicked, plus an alpha span that dims inactive words.
 */
package app.lyrics

import ai.moises.R
import ai.moises.extension.inflateView
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.lyricsdisplay.data.LyricsLineItem
import ai.moises.ui.common.lyricsdisplay.data.LyricsWord
import android.text.SpannableString
import android.text.Spanned
import android.view.ViewGroup
import app.lyrics.span.AlphaSpan
import app.lyrics.span.WordClickableSpan
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class LyricsAdapter(
    private val onItemClicked: (LyricsWord, LyricsLineItem) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(LyricLineDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = parent.inflateView(R.layout.lyrics_line_item, false)
        return TextItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TextItemViewHolder
        val item = getItem(position)
        with(holder.binding) {
            val textView = scalaUiTextView as ScalaUITextView
            // Every item must be a LyricsLineItem; the cast throws otherwise.
            val lineItem = item as LyricsLineItem
            // Span offsets below assume text puts exactly one character between
            // consecutive words.
            val spannableString = SpannableString(lineItem.text)

            // An empty words list leaves the text without spans.
            lineItem.words.let { words ->
                var index = 0

                words.forEach { word ->
                    val end = index + word.text.length
                    // Clickable span plus an alpha span: full opacity for highlighted words
                    arrayOf(
                        WordClickableSpan(
                            textView,
                            word,
                            lineItem,
                            onItemClicked
                        ),
                        AlphaSpan(if (word.isActive) 255 else 153)
                    ).forEach { span ->
                        spannableString.setSpan(span, index, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }

                    // Skips one separator after each word: with words "la" and "love", the spans
                    // cover 0–2 and 3–7.
                    index += word.text.length + 1
                }
            }
            // Assigning a new SpannableString replaces any spans left from a recycled holder's
            // previous line.
            textView.text = spannableString
        }
    }
}
