package ai.moises.ui.joinplaylist

import androidx.compose.runtime.c_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.q_2

/**
 * Calls JoinPlaylistFooter again with the captured arguments, with the lowest bit of changed set;
 * default is forwarded as is.
 */
internal class JoinPlaylistFooterLambda4(
    private val modifier: q_2,
    private val onJoinClick: () -> Unit,
    private val onDismissClick: () -> Unit,
    private val isTablet: Boolean,
    private val isLoading: Boolean,
    private val changed: Int,
    private val default: Int,
) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changedFlags: Int) =
        JoinPlaylistFooter(modifier, onJoinClick, onDismissClick, isTablet, isLoading, composer, c_2.b0(changed or 1), default)
}
