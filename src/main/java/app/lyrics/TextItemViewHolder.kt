/*
 * Wraps a lyrics line view, which must be a ScalaUITextView, in the binding that LyricsAdapter
 * reads when binding.
 */
package app.lyrics

import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.View
import app.util.ChordLevelItemBinding
import androidx.recyclerview.widget.RecyclerView

class TextItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = (itemView as ScalaUITextView).let { view -> ChordLevelItemBinding(13, view, view) }
}
