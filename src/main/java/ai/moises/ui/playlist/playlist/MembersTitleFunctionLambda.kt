/*
 * Holds the arguments of one MembersTitle call and repeats that call on invoke with the same
 * title, modifier, avatars and click handler.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.runtime.j_2
import androidx.compose.ui.q_2
import kotlin.jvm.internal.Lambda

internal class MembersTitleFunctionLambda(
    private val membersTitle: String,
    private val modifier: q_2,
    private val membersAvatars: List<MemberAvatarUiState>,
    private val onMembersClick: () -> Unit,
    private val changed: Int,
    
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(
        composer: j_2,
        changed: Int
    ) {
        // The flags go in as c_2.b0(this.changed or 1), so for example 4 becomes 5 before b0, and
        // defaultBits pass through unchanged.
        MembersTitle(
            membersTitle,
            modifier,
            membersAvatars,
            onMembersClick,
            composer,
            androidx.compose.runtime.c_2.b0(this.changed or 1),
            this.defaultBits
        )
    }
}
