/*
 * Emits one ScalaAvatarListItem per entry in membersAvatars, in list order, passing each entry's
 * index, avatarUrl and name.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.foundation.layout.y0
import androidx.compose.runtime.j_2
import kotlin.jvm.internal.Lambda
import ai.moises.scalaui.compose.component.ScalaAvatarListItem

internal class MembersAvatarsLambda(
    private val membersAvatars: List<MemberAvatarUiState>
) : Lambda<Unit>(3), Function3<y0, j_2, Int, Unit> {

    override fun invoke(
        avatarsListScope: y0,
        composer: j_2,
        changed: Int
    ) {
        // Skip check: 0x51 keeps bits 0, 4 and 6. changed = 16 matches, so the items may be
        // skipped when A() is true, while changed = 17 gives 17 and the items are composed.
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as androidx.compose.runtime.n_2
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        // An empty list emits no items. The other arguments are null, 0f, 0 and 50 for every item.
        membersAvatars.forEachIndexed { index: Int, memberAvatar ->
            ScalaAvatarListItem(
                index,
                null,
                memberAvatar.avatarUrl,
                memberAvatar.name,
                null,
                0.0f,
                composer,
                0,
                50
            )
        }
    }
}
