/*
 * Turns the app bar's vertical offset into progressState: abs(-120) gives 120f, and 0f means fully
 * expanded.
 */
package ai.moises.ui.playlist.playlist

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarOffsetListener(
    val fragment: PlaylistFragment
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        fragment.viewModel.progressState.value = abs(offset).toFloat()
    }
}
