/*
 * View holder for a carousel text row. It keeps its adapter so binding can read the selection,
 * scale, typeface and colour, and it routes clicks to onTextClicked through a ClickActionListener.
 */
package ai.moises.ui.common.textcarousel

import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.ClickActionListener
import android.view.View
import app.util.FragmentUserSkillsBinding
import androidx.recyclerview.widget.RecyclerView
class TextViewHolder(
    val adapter: TextCarouselAdapter,
    view: View,
    onTextClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * The item view must be a ScalaUITextView, otherwise this cast throws ClassCastException.
     */
    val binding = (view as ScalaUITextView).let { FragmentUserSkillsBinding(18, it, it) }

    init {
        view.setOnClickListener(ClickActionListener(view, onTextClicked, this, 1))
    }
}
