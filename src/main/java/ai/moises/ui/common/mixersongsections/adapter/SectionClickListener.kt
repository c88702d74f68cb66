/*
 * Handles a tap on a section button by marking that section's id as pending in the adapter, then
 * reporting the holder's current adapter position.
 */
package ai.moises.ui.common.mixersongsections.adapter

import ai.moises.ui.common.mixersongsections.data.Section
import android.view.View

internal class SectionClickListener(
  private val adapter: SongSectionsAdapter,
  private val section: Section,
  private val viewHolder: SectionViewHolder
) : View.OnClickListener {

  override fun onClick(v: View?) {
    adapter.pendingId = section.id
    adapter.onItemSelected(viewHolder.bindingAdapterPosition)
  }
}
