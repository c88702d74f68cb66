/*
 * Composes a ScalaAvatarsList from a modifier built on the string "playlist_members_avatar", a 0f
 * value, and item content from MembersAvatarsLambda over the captured membersAvatars.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.scalaui.compose.component.ScalaAvatarsList
import androidx.compose.runtime.j_2
import androidx.compose.ui.platform.i0
import kotlin.jvm.internal.Lambda

internal class MembersAvatarsAnimatedLambda(
    private val membersAvatars: List<MemberAvatarUiState>
) : Lambda<Unit>(3), Function3<androidx.compose.animation.m_2, j_2, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: androidx.compose.animation.m_2,
        composer: j_2,
        changed: Int
    ) {
        // The item content is wrapped by b_2.c under the fixed key 1950271149, and the flags 0x186
        // and 2 are passed as they are.
        ScalaAvatarsList(
            i0.q(androidx.compose.ui.n_2.a, "playlist_members_avatar"),
            0.0f,
            androidx.compose.runtime.internal.b_2.c(1950271149, composer,
                MembersAvatarsLambda(membersAvatars)
            ),
            composer,
            0x186,
            2
        )
    }
}
