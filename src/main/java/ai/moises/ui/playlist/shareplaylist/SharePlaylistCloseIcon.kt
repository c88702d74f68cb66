/*
 * Composable drawing the same stylized close glyph and localized close description as the QR-code
 * close icon, kept as its own field.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@JvmField
val sharePlaylistCloseIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_stylized_close_2),
        contentDescription = stringResource(id = R.string.close),
    )
}
