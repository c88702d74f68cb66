/*
 * Repeats scope.PlaylistActionButtons with the captured scope, both button flags, the phone-size
 * flag and both handlers. Unlike the other wrappers there is no defaultBits, and only this.changed
 * or 1 goes through c_2.b0; for example, 6 becomes 7.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.foundation.layout.w
import androidx.compose.runtime.j_2
import kotlin.jvm.internal.Lambda

internal class PlaylistActionButtonsContentLambda(
    private val scope: w,
    private val hasAddButton: Boolean,
    private val hasInviteButton: Boolean,
    private val isPhoneSize: Boolean,
    private val onInviteButtonClick: () -> Unit,
    private val onAddButtonClick: () -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(
        composer: j_2,
        changed: Int,
    ) {
        scope.PlaylistActionButtons(
            hasAddButton,
            hasInviteButton,
            isPhoneSize,
            onInviteButtonClick,
            onAddButtonClick,
            composer,
            androidx.compose.runtime.c_2.b0(this.changed or 1),
        )
    }
}
