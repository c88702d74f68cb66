/*
 * Wraps a row that has no click listener and binds it through CopyableInfoBinding, as copyable
 * rows are bound.
 */
package ai.moises.ui.accountinfo

import android.view.View
import ai.moises.databinding.CopyableInfoBinding
import androidx.recyclerview.widget.RecyclerView

class ViewOnlyInfoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
  val binding: CopyableInfoBinding = CopyableInfoBinding.bind(view)
}
