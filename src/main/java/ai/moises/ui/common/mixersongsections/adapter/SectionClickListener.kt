package ai.moises.ui.common.mixersongsections.adapter

import android.view.View
import model.ListEntry

internal class SectionClickListener(
  private val adapter: SongSectionsAdapter,
  private val section: ListEntry,
  private val viewHolder: SectionViewHolder
) : View.OnClickListener {

  override fun onClick(v: View?) {
    // The clicked id is stored before the callback, so the next bind of this section animates its
    // state change.
    adapter.pendingId = section.id
    adapter.onItemSelected(viewHolder.c())
  }
}
