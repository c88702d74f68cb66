/*
 * Binds a copyable row through CopyableInfoBinding.bind and sets a DebouncedClickListener on its
 * root, so the whole row takes the click.
 */
package ai.moises.ui.accountinfo

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click.DebouncedClickListener
import ai.moises.databinding.CopyableInfoBinding
import androidx.recyclerview.widget.RecyclerView

class CopyableInfoViewHolder(val view: View, val onItemClicked: (RecyclerView.ViewHolder) -> Unit) : RecyclerView.ViewHolder(view) {
  val binding: CopyableInfoBinding = CopyableInfoBinding.bind(view)

  init {
    val root = binding.root
    root.setOnClickListener(DebouncedClickListener(6, root, this))
  }
}
