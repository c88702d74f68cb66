/*
 * Draws the placeholder row for a section whose id is -1 as a fixed suggestion field with a
 * forward icon, and sends taps on it to the adapter's onBlockSectionClicked callback instead of
 * opening an edit.
 */
package ai.moises.ui.editsection.adapter

import ai.moises.R
import ai.moises.data.dao.MultiTypeHolder
import ai.moises.extension.colorStateList
import ai.moises.extension.resolveThemeAttr
import ai.moises.ui.common.TextFieldView

import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

class BlockedSectionViewHolder(
    val adapter: EditSongSectionsAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    val binding = MultiTypeHolder.bind(view)

    init {
        // A single theme color tints both the text and the end icon, so the two always match.
        val textFieldColor = view.context.resolveThemeAttr(R.attr.colorOnSurfaceColorSuggestion).colorStateList()
        (binding.second as TextFieldView).apply {
            setText(context.getText(R.string.editsection_customsection_suggestion))
            setColorFieldText(textFieldColor)
            setLineColor(null)
            setEndIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_fast_forward2, null))
            setIsEndIconVisible(true)
            setEndIconTint(textFieldColor)
            // Set once at creation because this row has no per-item state; binding only refreshes
            // its time label.
            setOnClickListener { adapter.onBlockSectionClicked() }
        }
    }
}
