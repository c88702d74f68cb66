package ai.moises.ui.playlist.invitemembers

import ai.moises.R
import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

/**
 * Animated content showing the no-access tag of a guest.
 *
 * @param index The index of the guest, used in the tag's test tag.
 */
internal class GuestActionNoAccessTag(private val index: Int) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // The test tag ends with the guest index so each row's tag is distinct, e.g. index 2 gives
        // "invite_members_no_access_tag_2". The scope and flags passed in are not read here.
        Text(
            stringResource(R.string.invitemembers_member_noaccess_tag),
            color = ScalaTheme.currentScalaColors.color,
            style = AppTypography.bodyMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier.testTag("invite_members_no_access_tag_$index")
        )
    }
}
