package ai.moises.scalaui.compose.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Kotlin form of ScalaColors.java (left out of the build: it repeats this object in compiled
 * form), with every named value of it. The named colours come before the schemes that read them.
 */
object ScalaColors {
    /** Read by ScalaTheme.currentScalaColors; the theme composable provides the palette. */
    @JvmField val localScalaColorPalette = LocalColorSchemeProvider
    val colorBlack = Color(4278190080L)
    val colorWhite = Color(4294967295L)
    val colorBrandBlue = Color(4280098077L)
    val colorBrandDeep = Color(4281545523L)
    val colorBrandLight = Color(4282071867L)
    val colorGrayDark = Color(4285756275L)
    val colorOverlayDark = Color(872415231)
    val colorOverlayLight = Color(2583691263L)
    val colorSuccess = Color(4278246120L)
    val colorWarning = Color(4288216319L)
    val colorError = Color(4278910887L)
    val colorInfo = Color(4288675805L)
    val colorSurfaceLight = Color(4294465870L)
    // Read outside composition by the recorder, whatever the theme: strokePrimary (its title's text) is
    // colorGrayDark, readable on the light and the dark bar alike; indicator is accentAcqua (colorSuccess).
    val strokePrimary = colorGrayDark
    val indicator = colorSuccess

    private val gray11 = Color(4279308561L)
    private val gray21 = Color(4280361249L)
    private val gray26 = Color(4280690214L)
    private val gray2d = Color(4281150765L)
    private val gray54 = Color(4283716692L)
    private val gray85 = Color(4286940549L)
    private val gray94 = Color(4287927444L)
    private val grayA8 = Color(4289243304L)
    private val grayBf = Color(4290756543L)
    private val grayD1 = Color(4291940817L)
    private val grayE8 = Color(4293454056L)
    private val grayF0 = Color(4293980400L)
    private val grayF5 = Color(4294309365L)
    private val blackAlpha0d = Color(218103808)
    private val blackAlpha1a = Color(436207616)
    private val blackAlpha26 = Color(637534208)
    private val blackAlpha40 = Color(1073741824)
    private val blackAlpha80 = Color(2147483648L)
    private val blackAlphaB3 = Color(3003121664L)
    private val blackAlphaE6 = Color(3858759680L)
    private val whiteAlpha0d = Color(234881023)
    private val whiteAlpha1a = Color(452984831)
    private val whiteAlpha26 = Color(654311423)
    private val whiteAlpha40 = Color(1090519039)
    private val whiteAlpha80 = Color(2164260863L)
    private val whiteAlphaB3 = Color(3019898879L)
    private val whiteAlphaE6 = Color(3875536895L)
    private val color0086a0 = Color(4278224544L)
    private val color00ad86 = Color(4278234502L)
    private val color00dae8 = Color(4278246120L)
    private val color00b272 = Color(4278235762L)
    private val colorF4b429 = Color(4294226985L)
    private val color3cda71 = Color(4282178161L)
    private val colorFfb6b0 = Color(4294948528L)
    private val colorFfde99 = Color(4294959001L)

    // The dark scheme uses accentGradient, the light scheme blackGradient (one flat colour).
    private val accentGradient = diagonalGradient(0.0f to Color(4278246120L), 1.0f to Color(4278910887L))
    private val blackGradient = diagonalGradient(0.0f to colorBlack, 1.0f to colorBlack)

    @JvmField val defaultMaterialColorScheme = lightColorScheme(
        primary = colorSuccess, secondary = color00dae8, tertiary = colorError, background = colorWhite, onBackground = colorBlack
    )
    @JvmField val materialColorScheme = darkColorScheme(
        primary = colorSuccess, secondary = color00dae8, tertiary = colorError, background = colorBlack, onBackground = colorWhite,
        surfaceTint = colorSuccess
    )

    // Positional, in ColorScheme's slot order; the light and dark lists put the same role in each slot.
    @JvmField val lightScalaColors = ColorScheme(grayE8, grayF0, grayF5, colorWhite, grayF5.copy(alpha = 0.8f), colorGrayDark, gray54, gray2d, colorWhite, colorWhite,
        grayD1, grayBf, gray94, colorGrayDark, colorBrandLight, gray21, colorBlack, blackGradient, colorBlack, colorBlack,
        colorBlack, colorFfb6b0, colorFfde99, colorFfde99, color0086a0, color00ad86, color00b272, whiteAlpha0d, whiteAlpha1a, whiteAlpha26,
        whiteAlpha40, whiteAlpha80, whiteAlphaB3, whiteAlphaE6, blackAlpha0d, blackAlpha1a, blackAlpha26, blackAlpha40, blackAlpha80, blackAlphaB3,
        blackAlphaE6)
    @JvmField val darkScalaColors = ColorScheme(colorBlack, gray11, colorBrandBlue, gray2d, gray26.copy(alpha = 0.8f), colorGrayDark, grayA8, grayD1, colorWhite, colorBlack,
        gray2d, colorBrandLight, gray54, gray85, grayBf, grayE8, colorWhite, accentGradient, colorSuccess, color00dae8,
        colorError, colorSurfaceLight, colorF4b429, color3cda71, colorSuccess, color00dae8, colorError, blackAlpha0d, blackAlpha1a, blackAlpha26,
        blackAlpha40, blackAlpha80, blackAlphaB3, blackAlphaE6, whiteAlpha0d, whiteAlpha1a, whiteAlpha26, whiteAlpha40, whiteAlpha80, whiteAlphaB3,
        whiteAlphaE6)

    /** Linear gradient from the bottom-start corner to the top-end corner of whatever it is drawn in. */
    @JvmStatic
    fun diagonalGradient(vararg stops: Pair<Float, Color>): Brush =
        Brush.linearGradient(*stops, start = Offset(0.0f, Float.POSITIVE_INFINITY), end = Offset(Float.POSITIVE_INFINITY, 0.0f))
}
