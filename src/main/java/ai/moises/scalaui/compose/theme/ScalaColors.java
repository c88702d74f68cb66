/*
 * Defines a color palette as static long values and builds gradient values from position-and-color
 * stops. From these it assembles two Material color schemes plus a light and a dark ColorScheme,
 * all once when the class loads. Palette values feed the gradients, and the gradients become
 * constructor arguments of the ColorScheme pair, so the static initializer has to fill its locals
 * before the schemes at its end use them. ScalaTheme.currentScalaColors reads a ColorScheme
 * through localScalaColorPalette, and ScalaTextStyles takes single colors from that result.
 */
package ai.moises.scalaui.compose.theme;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.M0;
import androidx.compose.ui.graphics.F_2;
import androidx.compose.ui.graphics.LinearGradient;
import androidx.compose.ui.graphics.Color;

import brush.Gradients;
import geometry.Offsets;
import tokens.ColorTokens;

import java.util.Arrays;

import kotlin.Pair;

public abstract class ScalaColors {
    /**
     * ScalaTheme.currentScalaColors passes this key to composer.consume and casts what comes back
     * to ColorScheme, so whatever it yields must be a ColorScheme; it is built around
     * ColorKt$LocalColorSchemeProvider$1.INSTANCE.
     */
    public static final M0 localScalaColorPalette = new M0(ColorKt$LocalColorSchemeProvider$1.INSTANCE);
    /**
     * Literals that fit in an int go through F_2.c and larger ones through F_2.e with a long
     * literal, here and in the locals below; for example, 2147483648L is one past
     * Integer.MAX_VALUE, so blackAlpha80 has to use F_2.e.
     */
    public static final long colorBlack = F_2.e(4278190080L);
    public static final long colorWhite = F_2.e(4294967295L);
    public static final long colorBrandBlue = F_2.e(4280098077L);
    public static final long colorBrandDeep = F_2.e(4281545523L);
    public static final long colorBrandLight = F_2.e(4282071867L);
    public static final long colorGrayDark = F_2.e(4285756275L);
    public static final long colorOverlayDark = F_2.c(872415231);
    public static final long colorOverlayLight = F_2.e(2583691263L);
    public static final long colorSuccess = F_2.e(4278246120L);
    public static final long colorWarning = F_2.e(4288216319L);
    public static final long colorError = F_2.e(4278910887L);
    public static final long colorInfo = F_2.e(4288675805L);
    public static final long colorSurfaceLight = F_2.e(4294465870L);
    /**
     * Neither Material scheme is read inside this class; both are built from palette values, and
     * only the second also uses ColorTokens.
     */
    public static final f0_2 defaultMaterialColorScheme;
    public static final f0_2 materialColorScheme;
    public static final ColorScheme lightScalaColors;
    public static final ColorScheme darkScalaColors;

    static {
        // These locals exist only inside this initializer and reach other code only by being
        // passed to the gradients and schemes built below.
        long gray11 = F_2.e(4279308561L);
        F_2.e(4279703319L);
        long gray21 = F_2.e(4280361249L);
        long gray26 = F_2.e(4280690214L);
        long gray2d = F_2.e(4281150765L);
        F_2.e(4282861383L);
        long gray54 = F_2.e(4283716692L);
        F_2.e(4284900966L);
        long gray85 = F_2.e(4286940549L);
        long gray94 = F_2.e(4287927444L);
        long grayA8 = F_2.e(4289243304L);
        long grayBf = F_2.e(4290756543L);
        long grayD1 = F_2.e(4291940817L);
        long grayE8 = F_2.e(4293454056L);
        long grayF0 = F_2.e(4293980400L);
        long grayF5 = F_2.e(4294309365L);
        long blackAlpha0d = F_2.c(218103808);
        long blackAlpha1a = F_2.c(436207616);
        long blackAlpha26 = F_2.c(637534208);
        F_2.c(855638016);
        long blackAlpha40 = F_2.c(1073741824);
        F_2.c(1291845632);
        F_2.c(1493172224);
        F_2.c(1711276032);
        F_2.c(1929379840);
        long blackAlpha80 = F_2.e(2147483648L);
        F_2.e(2566914048L);
        long blackAlphaB3 = F_2.e(3003121664L);
        F_2.e(3422552064L);
        long blackAlphaE6 = F_2.e(3858759680L);
        long whiteAlpha0d = F_2.c(234881023);
        long whiteAlpha1a = F_2.c(452984831);
        long whiteAlpha26 = F_2.c(654311423);
        long whiteAlpha40 = F_2.c(1090519039);
        F_2.c(1308622847);
        F_2.c(1509949439);
        F_2.c(1728053247);
        F_2.c(1946157055);
        long whiteAlpha80 = F_2.e(2164260863L);
        long whiteAlphaB3 = F_2.e(3019898879L);
        F_2.e(3439329279L);
        long whiteAlphaE6 = F_2.e(3875536895L);
        long color0086a0 = F_2.e(4278224544L);
        F_2.e(4278236364L);
        F_2.e(4282511359L);
        long color00ad86 = F_2.e(4278234502L);
        F_2.e(4278965415L);
        long color00dae8 = F_2.e(4278246120L);
        F_2.e(4282580948L);
        F_2.e(4285923296L);
        long color00b272 = F_2.e(4278235762L);
        F_2.e(4278246284L);
        F_2.e(4285136841L);
        long colorF4b429 = F_2.e(4294226985L);
        long color3cda71 = F_2.e(4282178161L);
        long colorFfb6b0 = F_2.e(4294948528L);
        long colorFfde99 = F_2.e(4294959001L);
        long colorFfde99Second = F_2.e(4294959001L);

        // Each slot is filled with a Pair of position and x_2 before the whole array is passed on,
        // so every array's size must match its stop count; accentFadeStops, for example, has three
        // slots for positions 0, 0.55 and 1.
        Pair[] blackStops = new Pair[2];
        Pair[] deepBlueStops = new Pair[2];
        Pair[] accentGreenStops = new Pair[2];
        Pair[] accentFadeStops = new Pair[3];
        Pair[] mintFadeStops = new Pair[3];
        Pair[] accentWhiteStops = new Pair[2];
        Pair[] accentGlowStops = new Pair[3];
        // This one boxed 0.0F is shared as the first position of every stop array.
        Float start = 0.0F;
        accentGlowStops[0] = new Pair<>(start, new x_2(F_2.e(4278236364L)));
        accentGlowStops[1] = new Pair<>(0.75F, new x_2(F_2.e(4278246120L)));
        accentGlowStops[2] = new Pair<>(1.0F, new x_2(F_2.e(4289133311L)));
        diagonalGradient(accentGlowStops);
        accentWhiteStops[0] = new Pair<>(start, new x_2(F_2.e(4278246120L)));
        accentWhiteStops[1] = new Pair<>(1.0F, new x_2(F_2.e(4294967295L)));
        long bottomStart = Offsets.of(0.0F, Float.POSITIVE_INFINITY);
        Gradients.linear(Arrays.copyOf(accentWhiteStops, 2), bottomStart, 0L, 0);
        mintFadeStops[0] = new Pair<>(start, new x_2(F_2.e(4281461440L)));
        mintFadeStops[1] = new Pair<>(0.55F, new x_2(F_2.e(4288216319L)));
        mintFadeStops[2] = new Pair<>(1.0F, new x_2(F_2.e(4294967295L)));
        diagonalGradient(mintFadeStops);
        accentFadeStops[0] = new Pair<>(start, new x_2(F_2.e(4278246120L)));
        accentFadeStops[1] = new Pair<>(0.55F, new x_2(F_2.e(4281461440L)));
        accentFadeStops[2] = new Pair<>(1.0F, new x_2(F_2.e(4294967295L)));
        diagonalGradient(accentFadeStops);
        accentGreenStops[0] = new Pair<>(start, new x_2(F_2.e(4278246120L)));
        accentGreenStops[1] = new Pair<>(1.0F, new x_2(F_2.e(4278910887L)));
        // Kept because it becomes slot 18, the gradient slot, of darkScalaColors.
        K accentGradient = diagonalGradient(accentGreenStops);
        deepBlueStops[0] = new Pair<>(start, new x_2(F_2.e(4278190080L)));
        deepBlueStops[1] = new Pair<>(1.0F, new x_2(F_2.e(4278202426L)));
        diagonalGradient(deepBlueStops);
        blackStops[0] = new Pair<>(start, new x_2(F_2.e(4278190080L)));
        blackStops[1] = new Pair<>(1.0F, new x_2(F_2.e(4278190080L)));
        // Both stops use the same literal, so the two ends carry one color; the result fills slot
        // 18 of lightScalaColors.
        K blackGradient = diagonalGradient(blackStops);

        // Built by h0.e from five palette values and the int -25122, with no ColorTokens involved.
        defaultMaterialColorScheme = h0.e(colorSuccess, color00dae8, colorError, colorWhite, colorBlack, -25122);
        // Takes 36 positional values: palette constants fill positions 1, 6, 10, 14, 15 and 20,
        // with colorSuccess at both 1 and 20, and ColorTokens fill the rest; only order tells the
        // arguments apart, so swapping two still compiles but swaps their roles.
        materialColorScheme = new f0_2(colorSuccess, ColorTokens.onPrimary, ColorTokens.primaryContainer, ColorTokens.onPrimaryContainer, ColorTokens.inversePrimary, color00dae8, ColorTokens.onSecondary, ColorTokens.secondaryContainer, ColorTokens.onSecondaryContainer, colorError, ColorTokens.onTertiary, ColorTokens.tertiaryContainer, ColorTokens.onTertiaryContainer, colorBlack, colorWhite, ColorTokens.surface, ColorTokens.onSurface, ColorTokens.surfaceVariant, ColorTokens.onSurfaceVariant, colorSuccess, ColorTokens.inverseSurface, ColorTokens.inverseOnSurface, ColorTokens.error, ColorTokens.onError, ColorTokens.errorContainer, ColorTokens.onErrorContainer, ColorTokens.outline, ColorTokens.outlineVariant, ColorTokens.scrim, ColorTokens.surfaceBright, ColorTokens.surfaceContainer, ColorTokens.surfaceContainerHigh, ColorTokens.surfaceContainerHighest, ColorTokens.surfaceContainerLow, ColorTokens.surfaceContainerLowest, ColorTokens.surfaceDim);
        // The light scheme has 41 positional values: slot 18 is the gradient, slots 28 to 34 take
        // the whiteAlpha ramp and slots 35 to 41 the blackAlpha ramp, each ramp running 0d, 1a,
        // 26, 40, 80, B3, E6.
        lightScalaColors = new ColorScheme(grayE8, grayF0, grayF5, colorWhite, x_2.b(0.8F, grayF5), colorGrayDark, gray54, gray2d, colorWhite, colorWhite,
                grayD1, grayBf, gray94, colorGrayDark, colorBrandLight, gray21, colorBlack, blackGradient, colorBlack, colorBlack,
                colorBlack, colorFfb6b0, colorFfde99, colorFfde99Second, color0086a0, color00ad86, color00b272, whiteAlpha0d, whiteAlpha1a, whiteAlpha26,
                whiteAlpha40, whiteAlpha80, whiteAlphaB3, whiteAlphaE6, blackAlpha0d, blackAlpha1a, blackAlpha26, blackAlpha40, blackAlpha80, blackAlphaB3,
                blackAlphaE6);
        // Same 41-slot layout with the ramps reversed: blackAlpha fills 28 to 34 and whiteAlpha
        // fills 35 to 41, so each of those indexes holds a white-based value in one theme and a
        // black-based one in the other. Slots 19 to 21 and 25 to 27 both take colorSuccess,
        // color00dae8 and colorError here, where the light scheme has colorBlack three times and
        // then the 0086a0, 00ad86 and 00b272 colors.
        darkScalaColors = new ColorScheme(colorBlack, gray11, colorBrandBlue, gray2d, x_2.b(0.8F, gray26), colorGrayDark, grayA8, grayD1, colorWhite, colorBlack,
                gray2d, colorBrandLight, gray54, gray85, grayBf, grayE8, colorWhite, accentGradient, colorSuccess, color00dae8,
                colorError, colorSurfaceLight, colorF4b429, color3cda71, colorSuccess, color00dae8, colorError, blackAlpha0d, blackAlpha1a, blackAlpha26,
                blackAlpha40, blackAlpha80, blackAlphaB3, blackAlphaE6, whiteAlpha0d, whiteAlpha1a, whiteAlpha26, whiteAlpha40, whiteAlpha80, whiteAlphaB3,
                whiteAlphaE6);
    }

    /* Linear gradient running from the bottom-start corner to the top-end corner. */
    public static K diagonalGradient(Pair[] stops) {
        // Neither point depends on a size known here: the far coordinate of each is
        // Float.POSITIVE_INFINITY.
        long startOffset = Offsets.of(0.0F, Float.POSITIVE_INFINITY);
        long endOffset = Offsets.of(Float.POSITIVE_INFINITY, 0.0F);
        // A null array fails with NullPointerException at stops.length; otherwise Gradients.linear
        // receives a new shallow copy, so later writes to the caller's array don't reach it.
        return Gradients.linear(Arrays.copyOf(stops, stops.length), startOffset, endOffset, 0);
    }
}
