/*
 * Holds a regular section row's current item plus one click listener and one text watcher, created
 * once per holder and reused on every rebind; sectionItem must be assigned before the watcher
 * fires.
 */
package ai.moises.ui.editsection.adapter

import ai.moises.data.dao.MultiTypeHolder
import ai.moises.scalaui.component.toast.TaggedClickListener

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EditSectionViewHolder(
        val adapter: EditSongSectionsAdapter,
        view: View
) : RecyclerView.ViewHolder(view) {
    lateinit var sectionItem: EditSectionItem
    val binding = MultiTypeHolder.bind(view)
    val clickListener = TaggedClickListener(4, adapter, this)
    val textWatcher = SectionTextWatcher(this, adapter)
}
