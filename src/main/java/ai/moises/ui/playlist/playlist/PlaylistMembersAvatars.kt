package ai.moises.ui.playlist.playlist

import ai.moises.scalaui.compose.component.ScalaAvatarListItem
import ai.moises.scalaui.compose.component.ScalaAvatarsList
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Composable form of MembersAvatarsAnimatedLambda/MembersAvatarsLambda: the members' avatars in one
 * overlapping row, each item cut out by its list position. Found by the tag playlist_members_avatar.
 */
@Composable
fun PlaylistMembersAvatars(members: List<MemberAvatarUiState>, modifier: Modifier = Modifier) {
    ScalaAvatarsList(modifier = modifier.testTag("playlist_members_avatar")) {
        members.forEachIndexed { index, member ->
            ScalaAvatarListItem(cutout = index, imageUrl = member.avatarUrl, name = member.name)
        }
    }
}
