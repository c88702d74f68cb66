package ai.moises.ui.accountinfo

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click.DebouncedClickListener
import com.google.common.reflect.x_2
import recycler.RecyclerViewHolder

class CopyableInfoViewHolder(val view: View, val onItemClicked: (RecyclerViewHolder) -> Unit) : RecyclerViewHolder(view) {
  val binding: x_2 = x_2.h(view)

  init {
    val root = binding.b as ConstraintLayout
    // The whole row is clickable. The debounced listener receives this holder.
    root.setOnClickListener(DebouncedClickListener(6, root, this))
  }
}
