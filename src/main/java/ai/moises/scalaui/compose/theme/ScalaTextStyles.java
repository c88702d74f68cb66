/*
 * Builds ButtonStyle values for filled, outlined, text, icon and chip controls from the current
 * theme. Every method follows the same steps: cast the composer to n_2, call V with its own key
 * and then with the shared key -1747268904, and build a base style from corner shape 12,
 * accentAcqua, element00, sizeLarge, AppTypography.subtitle2, null and alpha15. It then calls
 * r(false), derives the result with ButtonStyle.copy and calls r(false) again. Colors come from
 * ScalaTheme.currentScalaColors, so each method must run during composition.
 */
package ai.moises.scalaui.compose.theme;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.d0;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import shape.CornerShape;
import shape.CornerShapes;

public final class ScalaTextStyles {
    /**
     * The class has no instance fields, so these two objects differ only by identity; ScalaTheme
     * exposes them as filledStyles and outlinedStyles.
     */
    public static final ScalaTextStyles filledInstance = new ScalaTextStyles();
    public static final ScalaTextStyles outlinedInstance = new ScalaTextStyles();

    public static ButtonStyle filledButtonTextStyle(androidx.compose.runtime.Composer composer) {
        // Throws ClassCastException if the given Composer is not an n_2.
        n_2 composerImpl = (n_2) composer;
        composerImpl.V(-923744979);
        // The two V calls are matched by the two r(false) calls below, with the inner pair
        // enclosing only the base build; a return added between them would leave the pairs
        // unmatched.
        composerImpl.V(-1747268904);
        CornerShape cornerShape = CornerShapes.of(12);
        AppTypography typography = ScalaTheme.typography;
        // Each color read calls currentScalaColors again, which consumes localScalaColorPalette
        // inside its own replace group.
        long accentAcqua = ScalaTheme.currentScalaColors(composerImpl).accentAcqua;
        long element00 = ScalaTheme.currentScalaColors(composerImpl).element00;
        float height = ScalaSizes.sizeLarge;
        L_2 subtitle2 = AppTypography.subtitle2;
        long alpha15 = ScalaTheme.currentScalaColors(composerImpl).alpha15;
        ButtonStyle buttonStyle = new ButtonStyle(cornerShape, accentAcqua, element00, height, subtitle2, null, alpha15);
        composerImpl.r(false);
        // The first two override arguments are x_2.h and element07; the remaining ones are 0.0f,
        // two nulls and 121.
        ButtonStyle buttonStyleCopy = ButtonStyle.copy(buttonStyle, x_2.h, ScalaTheme.currentScalaColors(composerImpl).element07, 0.0f, null, null, 121);
        composerImpl.r(false);
        return buttonStyleCopy;
    }

    public static ButtonStyle outlinedButtonTextStyle(androidx.compose.runtime.Composer composer) {
        n_2 composerImpl = (n_2) composer;
        // Follows the filled style step for step; only this outer key and the copy overrides
        // differ.
        composerImpl.V(-1177147243);
        composerImpl.V(-1747268904);
        CornerShape cornerShape = CornerShapes.of(12);
        AppTypography typography = ScalaTheme.typography;
        long accentAcqua = ScalaTheme.currentScalaColors(composerImpl).accentAcqua;
        long element00 = ScalaTheme.currentScalaColors(composerImpl).element00;
        float height = ScalaSizes.sizeLarge;
        L_2 subtitle2 = AppTypography.subtitle2;
        long alpha15 = ScalaTheme.currentScalaColors(composerImpl).alpha15;
        ButtonStyle buttonStyle = new ButtonStyle(cornerShape, accentAcqua, element00, height, subtitle2, null, alpha15);
        composerImpl.r(false);
        // Overrides with alphaInvert15 and then accentAcqua, so accentAcqua, the base's first
        // color, becomes the second override here.
        ButtonStyle buttonStyleCopy = ButtonStyle.copy(buttonStyle, ScalaTheme.currentScalaColors(composerImpl).alphaInvert15, ScalaTheme.currentScalaColors(composerImpl).accentAcqua, 0.0f, null, null, 121);
        composerImpl.r(false);
        return buttonStyleCopy;
    }

    public static ButtonStyle textButtonTextStyle(androidx.compose.runtime.Composer composer) {
        n_2 composerImpl = (n_2) composer;
        composerImpl.V(-1360264473);
        composerImpl.V(-1747268904);
        CornerShape cornerShape = CornerShapes.of(12);
        AppTypography typography = ScalaTheme.typography;
        long accentAcqua = ScalaTheme.currentScalaColors(composerImpl).accentAcqua;
        long element00 = ScalaTheme.currentScalaColors(composerImpl).element00;
        float height = ScalaSizes.sizeLarge;
        L_2 subtitle2 = AppTypography.subtitle2;
        long alpha15 = ScalaTheme.currentScalaColors(composerImpl).alpha15;
        ButtonStyle buttonStyle = new ButtonStyle(cornerShape, accentAcqua, element00, height, subtitle2, null, alpha15);
        composerImpl.r(false);
        // Passes the same accentAcqua and element00 the base was built with, so this copy differs
        // from the base only by what 0.0f, null, null and 121 change.
        ButtonStyle buttonStyleCopy = ButtonStyle.copy(buttonStyle, ScalaTheme.currentScalaColors(composerImpl).accentAcqua, ScalaTheme.currentScalaColors(composerImpl).element00, 0.0f, null, null, 121);
        composerImpl.r(false);
        return buttonStyleCopy;
    }

    public static ButtonStyle iconButtonTextStyle(androidx.compose.runtime.Composer composer) {
        n_2 composerImpl = (n_2) composer;
        composerImpl.V(-14624779);
        composerImpl.V(-1747268904);
        CornerShape cornerShape = CornerShapes.of(12);
        AppTypography typography = ScalaTheme.typography;
        long accentAcqua = ScalaTheme.currentScalaColors(composerImpl).accentAcqua;
        long element00 = ScalaTheme.currentScalaColors(composerImpl).element00;
        float height = ScalaSizes.sizeLarge;
        L_2 subtitle2 = AppTypography.subtitle2;
        long alpha15 = ScalaTheme.currentScalaColors(composerImpl).alpha15;
        ButtonStyle buttonStyle = new ButtonStyle(cornerShape, accentAcqua, element00, height, subtitle2, null, alpha15);
        composerImpl.r(false);
        // Overrides with element07 and element00; element00 repeats the base's second color.
        ButtonStyle buttonStyleCopy = ButtonStyle.copy(buttonStyle, ScalaTheme.currentScalaColors(composerImpl).element07, ScalaTheme.currentScalaColors(composerImpl).element00, 0.0f, null, null, 121);
        composerImpl.r(false);
        return buttonStyleCopy;
    }

    public static ButtonStyle chipTextStyle(androidx.compose.runtime.Composer composer) {
        n_2 composerImpl = (n_2) composer;
        composerImpl.V(-714104937);
        composerImpl.V(-1747268904);
        CornerShape cornerShape = CornerShapes.of(12);
        AppTypography typography = ScalaTheme.typography;
        long accentAcqua = ScalaTheme.currentScalaColors(composerImpl).accentAcqua;
        long element00 = ScalaTheme.currentScalaColors(composerImpl).element00;
        float height = ScalaSizes.sizeLarge;
        L_2 subtitle2 = AppTypography.subtitle2;
        long alpha15 = ScalaTheme.currentScalaColors(composerImpl).alpha15;
        ButtonStyle buttonStyle = new ButtonStyle(cornerShape, accentAcqua, element00, height, subtitle2, null, alpha15);
        composerImpl.r(false);
        // Unlike the other four, the chip copy passes a non-null fifth argument, a d0 wrapping
        // alphaInvert25, and uses 89 instead of 121.
        long background = x_2.h;
        long element07 = ScalaTheme.currentScalaColors(composerImpl).element07;
        long alphaInvert25 = ScalaTheme.currentScalaColors(composerImpl).alphaInvert25;
        ButtonStyle buttonStyleCopy = ButtonStyle.copy(buttonStyle, background, element07, 0.0f, null, new d0(alphaInvert25), 89);
        composerImpl.r(false);
        return buttonStyleCopy;
    }
}
