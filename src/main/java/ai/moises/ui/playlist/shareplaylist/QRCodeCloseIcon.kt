/*
 * Composable drawing the stylized close glyph, with the localized close string as its content
 * description so accessibility services can announce it.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@JvmField
val qrCodeCloseIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_stylized_close_2),
        contentDescription = stringResource(id = R.string.close),
    )
}
