package ai.moises.ui.common.textcarousel

import android.widget.FrameLayout
import app.util.ChordLevelItemBinding
import app.lyrics.DebouncedClickListener
import q5.o0

class LockViewHolder(
    val binding: ChordLevelItemBinding,
    onLockClicked: () -> Unit
) : o0(binding.root as FrameLayout) {

    init {
        val root = binding.root as FrameLayout
        // Clicks anywhere on the root reach onLockClicked only through the debounced listener.
        root.setOnClickListener(DebouncedClickListener(1, root, onLockClicked))
    }
}
