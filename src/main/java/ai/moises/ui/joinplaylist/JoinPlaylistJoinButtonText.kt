/*
 * Holds the join button's label as a reusable composable lambda showing the localized
 * join-playlist text.
 */
package ai.moises.ui.joinplaylist

import ai.moises.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object JoinPlaylistJoinButtonText {

    val content: @Composable () -> Unit = {
        Text(text = stringResource(R.string.join_playlist))
    }
}
