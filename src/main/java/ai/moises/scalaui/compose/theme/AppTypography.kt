package ai.moises.scalaui.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Shared text styles built once when the object loads. Each public style is a copy of a
 * regular-weight or medium-weight base that changes only the sizes, or, for the label styles, one
 * spacing value.
 */
object AppTypography {
    @JvmField
    val instance: AppTypography = this

    // Base for the regular set: it fixes the font family and the regular weight, and leaves every
    // other attribute unset for the copies to fill in.
    private val regularStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ScalaFonts.primaryFontFamily)

    // Base for the medium set: it uses the medium weight and, unlike the regular base, also sets
    // a zero spacing value.
    private val mediumStyle =
        TextStyle(fontWeight = FontWeight.Medium, fontFamily = ScalaFonts.primaryFontFamily, letterSpacing = 0.sp)

    @JvmField val largeTitle = regularStyle.copy(fontSize = 40.sp, lineHeight = 48.sp)
    @JvmField val heading1 = regularStyle.copy(fontSize = 32.sp, lineHeight = 38.4.sp)
    @JvmField val heading2 = regularStyle.copy(fontSize = 28.sp, lineHeight = 33.6.sp)
    @JvmField val heading3 = regularStyle.copy(fontSize = 24.sp, lineHeight = 28.8.sp)
    @JvmField val subtitle1 = regularStyle.copy(fontSize = 20.sp, lineHeight = 24.sp)
    @JvmField val subtitle2 = regularStyle.copy(fontSize = 18.sp, lineHeight = 21.6.sp)
    @JvmField val body1 = regularStyle.copy(fontSize = 16.sp, lineHeight = 19.2.sp)
    @JvmField val body2 = regularStyle.copy(fontSize = 14.sp, lineHeight = 16.8.sp)
    @JvmField val caption = regularStyle.copy(fontSize = 12.sp, lineHeight = 16.8.sp)
    @JvmField val overline = regularStyle.copy(fontSize = 10.sp, lineHeight = 14.sp)

    @JvmField val smallTitle = mediumStyle.copy(fontSize = 20.sp, lineHeight = 24.sp)
    @JvmField val bodyLarge = mediumStyle.copy(fontSize = 16.sp, lineHeight = 19.2.sp)
    @JvmField val bodyMedium = mediumStyle.copy(fontSize = 14.sp, lineHeight = 16.8.sp)
    @JvmField val bodySmall = mediumStyle.copy(fontSize = 12.sp, lineHeight = 16.8.sp)

    // labelSmall is regular weight at size 12 because it is copied from caption.
    @JvmField val labelSmall = caption.copy(letterSpacing = 2.sp)

    // labelLarge is copied from bodySmall, so it is medium weight at size 12, not a larger size.
    @JvmField val labelLarge = bodySmall.copy(letterSpacing = 2.4.sp)

    // Names the screens read, each mapped to the nearest style above (the one it holds).
    @JvmField val titleLarge = heading3
    @JvmField val titleMedium = subtitle1
    @JvmField val titleSmall = smallTitle
    @JvmField val headingLarge = heading1
    @JvmField val headingSmall = heading3
    @JvmField val titleStyle = heading2
    @JvmField val subtitleStyle = body1
    @JvmField val body = body1
    @JvmField val body3 = caption
    @JvmField val captionRegular = caption
    @JvmField val labelMedium = bodyMedium
    @JvmField val buttonText = subtitle2
    @JvmField val selectorValue = bodyMedium
    @JvmField val lyrics = body1
    @JvmField val lyricsCompact = body2
    @JvmField val tag = overline
}
