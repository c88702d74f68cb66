package ai.moises.scalaui.compose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Both families hold four entries. The primary family uses four distinct resources, while the
 * secondary family reuses two resources, each at two weights. The first entry of each family
 * keeps the default weight.
 */
object ScalaFonts {
    @JvmField
    val primaryFontFamily = FontFamily(
        Font(2131296259),
        Font(2131296256, FontWeight.Bold),
        Font(2131296258, FontWeight.Medium),
        Font(2131296257, FontWeight.Normal),
    )

    // The secondary family reuses the primary weights, so the two families pair up by weight.
    @JvmField
    val secondaryFontFamily = FontFamily(
        Font(2131296262),
        Font(2131296262, FontWeight.Medium),
        Font(2131296261, FontWeight.Bold),
        Font(2131296261, FontWeight.Normal),
    )
}
