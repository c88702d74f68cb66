/*
 * Turns each edit in a regular section field into a copy of the holder's item carrying the new
 * label, stores that copy on the holder and passes it to the adapter's updateSection callback.
 */
package ai.moises.ui.editsection.adapter

import android.text.Editable
import android.text.TextWatcher

class SectionTextWatcher(
    private val holder: EditSectionViewHolder,
    private val adapter: EditSongSectionsAdapter
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing to do
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing to do
    }

    override fun afterTextChanged(editable: Editable?) {
        // A null editable becomes an empty label.
        holder.sectionItem = holder.sectionItem.copy(label = editable?.toString().orEmpty())
        adapter.updateSection(holder.sectionItem)
    }
}
