package ai.moises.ui.playlist.playlist

import kotlin.math.abs

class AppBarOffsetListener(
    val fragment: PlaylistFragment
) : I8.d_2 {
    override fun a(offset: Int) {
        // Stores magnitudes: -120 becomes 120f, and 0 stays 0f.
        fragment.getViewModel().progressState.value = abs(offset).toFloat()
    }
}
