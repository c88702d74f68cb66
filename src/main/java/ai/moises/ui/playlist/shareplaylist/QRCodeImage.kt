/*
 * Composable showing the accent QR-code drawable inside a 100dp circular badge filled with the
 * theme's accent background colour.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.R
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Clip comes before background so the accent fill is drawn inside the circle; swapping them would
 * paint a square behind the image.
 */
@JvmField
val qrCodeImage: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_qr_code_accent),
        contentDescription = "",
        modifier = Modifier
            .size(100.dp)
            .clip(CircleShape)
            .background(color = ScalaTheme.currentScalaColors.backgroundAccent),
    )
}
