/*
 * Holds one theme palette as stored color slots (backgrounds, text, elements, accents, status
 * colors and alpha tints) and exposes many role names as getters that each return one of those
 * slots. Because every alias is computed on read, a palette built with other slot values, or a
 * copy with one slot changed, moves every alias pointing at that slot with no further code. The
 * companion Default fills every slot with Color.Unspecified. A nested Background type wraps the
 * plain background for callers that read it as a group.
 */
package ai.moises.scalaui.compose.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Only the constructor parameters are stored, so the generated equals, hashCode, copy and
 * componentN functions cover these 41 slots and none of the aliases below.
 */
data class ColorScheme(
    val background00: Color,
    val background01: Color,
    val background02: Color,
    val background03: Color,
    val backgroundAlpha: Color,
    val text00: Color,
    val text01: Color,
    val text02: Color,
    val text03: Color,
    val element00: Color,
    val element01: Color,
    val element02: Color,
    val element03: Color,
    val element04: Color,
    val element05: Color,
    val element06: Color,
    val element07: Color,
    val accentGradient: Brush,
    val accentAcqua: Color,
    val accentTurquoise: Color,
    val accentMint: Color,
    val colorError: Color,
    val colorWarning: Color,
    val colorSuccess: Color,
    val colorAcqua: Color,
    val colorTurquoise: Color,
    val colorMint: Color,
    val alpha05: Color,
    val alpha10: Color,
    val alpha15: Color,
    val alpha25: Color,
    val alpha50: Color,
    val alpha70: Color,
    val alpha90: Color,
    val alphaInvert05: Color,
    val alphaInvert10: Color,
    val alphaInvert15: Color,
    val alphaInvert25: Color,
    val alphaInvert50: Color,
    val alphaInvert70: Color,
    val alphaInvert90: Color
) {
    // Names the screens read, each mapped to the nearest slot of the palette above (the one it returns).
    val background: Color get() = background00
    /**
     * background, backgroundPrimary and primaryBackground all return background00, so they can
     * only differ once one of these getters is pointed at another slot.
     */
    val backgroundPrimary: Color get() = background00
    val primaryBackground: Color get() = background00
    val backgroundSecondary: Color get() = background01
    val tabBackground: Color get() = background01
    val header: Color get() = background01
    val chordBackground: Color get() = background01
    val backgroundAccent: Color get() = background02
    val bgLevel4: Color get() = background03
    val backgroundPressed: Color get() = background03
    val toggleMenuBackground: Color get() = background03
    val selectorBackground: Color get() = background03
    val avatarBackground: Color get() = background03
    val coverBackground: Color get() = background03
    val iconBackground: Color get() = background03
    val chordBackgroundSelected: Color get() = background03
    val overlayLight: Color get() = backgroundAlpha
    /**
     * Text roles run from text00 for tertiary and unselected text, through text01 for
     * secondary-level text and text02 for primary text and onBackground, to text03 for highlighted
     * lyrics.
     */
    val textTertiary: Color get() = text00
    val textUnselected: Color get() = text00
    val textSecondary: Color get() = text01
    val secondaryText: Color get() = text01
    val textPrimaryPressed: Color get() = text01
    val chordSubtext: Color get() = text01
    val lyricsText: Color get() = text01
    val caption: Color get() = text01
    val labelSmall: Color get() = text01
    val textPrimary: Color get() = text02
    val primaryText: Color get() = text02
    val textColor: Color get() = text02
    val textHigh: Color get() = text02
    val text: Color get() = text02
    val color: Color get() = text02
    val bodyPrimary: Color get() = text02
    val onBackground: Color get() = text02
    val chordText: Color get() = text02
    val selectorText: Color get() = text02
    val alertInformationText: Color get() = text02
    val lyricsTextHighlighted: Color get() = text03
    /**
     * element00 is shared by onPrimary, onAccent and toggleActiveIcon; the last pairs with
     * toggleActiveBackground, which reads accentAcqua below.
     */
    val onPrimary: Color get() = element00
    val onAccent: Color get() = element00
    val disabled: Color get() = element03
    val iconDisabled: Color get() = element03
    val coverIcon: Color get() = element04
    val iconSecondary: Color get() = element05
    val iconDefault: Color get() = element05
    val toggleIcon: Color get() = element05
    /**
     * Primary icon and content colors use element07, while secondary, default and toggle icons use
     * element05.
     */
    val iconPrimary: Color get() = element07
    val iconColor: Color get() = element07
    val iconTint: Color get() = element07
    val contentPrimary: Color get() = element07
    val toggleActiveIcon: Color get() = element00
    /**
     * The accent roles primary, accent, interaction, highlight, highlightColor, textSelected and
     * toggleActiveBackground all read accentAcqua, not the separate colorAcqua slot.
     */
    val primary: Color get() = accentAcqua
    val accent: Color get() = accentAcqua
    val interaction: Color get() = accentAcqua
    // The pill behind the selected tab, under ScalaTab's black titles: white in both palettes.
    val indicator: Color get() = text03
    val highlight: Color get() = accentAcqua
    val highlightColor: Color get() = accentAcqua
    val textSelected: Color get() = accentAcqua
    val toggleActiveBackground: Color get() = accentAcqua
    /**
     * secondary reads accentTurquoise, error reads colorError and textPositive reads colorSuccess.
     */
    val secondary: Color get() = accentTurquoise
    val error: Color get() = colorError
    val textPositive: Color get() = colorSuccess
    /**
     * ripple takes the alpha15 tint, while the divider, fill, border, switch track, drag handle
     * and carbonOn50 roles below take alphaInvert tints from 10 up to 50.
     */
    val ripple: Color get() = alpha15
    val divider: Color get() = alphaInvert10
    val fillSecondary: Color get() = alphaInvert10
    val border: Color get() = alphaInvert15
    val switchTrackOff: Color get() = alphaInvert25
    val dragHandle: Color get() = alphaInvert25
    val carbonOn50: Color get() = alphaInvert50
    /** The background group the video player reads: [Background.pure] is the plain background. */
    val bg: Background get() = Background(background00)
    class Background(val pure: Color)

    companion object {
        // Every Color slot is Color.Unspecified and the gradient is built from that single color,
        // so every alias of Default also yields Color.Unspecified.
        val Default = ColorScheme(
            background00 = Color.Unspecified,
            background01 = Color.Unspecified,
            background02 = Color.Unspecified,
            background03 = Color.Unspecified,
            backgroundAlpha = Color.Unspecified,
            text00 = Color.Unspecified,
            text01 = Color.Unspecified,
            text02 = Color.Unspecified,
            text03 = Color.Unspecified,
            element00 = Color.Unspecified,
            element01 = Color.Unspecified,
            element02 = Color.Unspecified,
            element03 = Color.Unspecified,
            element04 = Color.Unspecified,
            element05 = Color.Unspecified,
            element06 = Color.Unspecified,
            element07 = Color.Unspecified,
            accentGradient = Brush.linearGradient(listOf(Color.Unspecified)),
            accentAcqua = Color.Unspecified,
            accentTurquoise = Color.Unspecified,
            accentMint = Color.Unspecified,
            colorError = Color.Unspecified,
            colorWarning = Color.Unspecified,
            colorSuccess = Color.Unspecified,
            colorAcqua = Color.Unspecified,
            colorTurquoise = Color.Unspecified,
            colorMint = Color.Unspecified,
            alpha05 = Color.Unspecified,
            alpha10 = Color.Unspecified,
            alpha15 = Color.Unspecified,
            alpha25 = Color.Unspecified,
            alpha50 = Color.Unspecified,
            alpha70 = Color.Unspecified,
            alpha90 = Color.Unspecified,
            alphaInvert05 = Color.Unspecified,
            alphaInvert10 = Color.Unspecified,
            alphaInvert15 = Color.Unspecified,
            alphaInvert25 = Color.Unspecified,
            alphaInvert50 = Color.Unspecified,
            alphaInvert70 = Color.Unspecified,
            alphaInvert90 = Color.Unspecified
        )
    }
}
