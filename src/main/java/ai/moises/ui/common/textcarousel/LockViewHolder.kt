/*
 * Holds the lock item's view binding and sends clicks on its FrameLayout root through a
 * DebouncedClickListener that calls onLockClicked.
 */
package ai.moises.ui.common.textcarousel

import android.widget.FrameLayout
import app.util.ChordLevelItemBinding
import app.lyrics.DebouncedClickListener
import androidx.recyclerview.widget.RecyclerView
class LockViewHolder(
    val binding: ChordLevelItemBinding,
    onLockClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root as FrameLayout) {

    init {
        val root = binding.root as FrameLayout
        root.setOnClickListener(DebouncedClickListener(1, root, onLockClicked))
    }
}
