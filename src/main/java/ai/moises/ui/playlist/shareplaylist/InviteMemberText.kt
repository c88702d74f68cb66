/*
 * Composable holding the localized invite-member label as a plain Text, exposed as a field for
 * reuse.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@JvmField
val inviteMemberText: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.invite_member))
}
