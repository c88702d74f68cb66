package ai.moises.scalaui.compose.theme;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;

import units.TextUnits;

/**
 * Shared text styles built once when the class loads. Each public style is a copy of a
 * regular-weight or medium-weight base that changes only the sizes, or, for the label styles, one
 * spacing value.
 */
public final class AppTypography {
    public static final L_2 body1;
    public static final L_2 body2;
    public static final L_2 bodyLarge;
    public static final L_2 bodyMedium;
    public static final L_2 bodySmall;
    public static final L_2 caption;
    public static final L_2 heading1;
    public static final L_2 heading2;
    public static final L_2 heading3;
    public static final AppTypography instance;
    public static final L_2 labelLarge;
    public static final L_2 labelSmall;
    public static final L_2 largeTitle;
    public static final L_2 overline;
    public static final L_2 smallTitle;
    public static final L_2 subtitle1;
    public static final L_2 subtitle2;

    static {
        // The singleton is created before any style, so it exists even if building a style throws.
        instance = new AppTypography();
        final n_2 fontFamily = ScalaFonts.primaryFontFamily;
        final u regularWeight = u.i;
        // Base for the regular set: it fixes the font family and the u.i weight, and leaves every
        // other attribute unset for the copies to fill in.
        final L_2 regularStyle = new L_2(0L, 0L, regularWeight, fontFamily, 0L, 0, 0L, 16777179);
        // The last argument of each copy marks which arguments keep the base style's values.
        L_2.a(regularStyle, 0L, TextUnits.fromInt(96), null, null, 0L, 0, TextUnits.fromInt(96), null, null, 16646141);
        L_2.a(regularStyle, 0L, TextUnits.fromInt(80), null, null, 0L, 0, TextUnits.fromInt(80), null, null, 16646141);
        L_2.a(regularStyle, 0L, TextUnits.fromInt(64), null, null, 0L, 0, TextUnits.fromDouble(76.8), null, null, 16646141);
        L_2.a(regularStyle, 0L, TextUnits.fromInt(56), null, null, 0L, 0, TextUnits.fromDouble(67.2), null, null, 16646141);
        L_2.a(regularStyle, 0L, TextUnits.fromInt(48), null, null, 0L, 0, TextUnits.fromDouble(57.6), null, null, 16646141);
        largeTitle = L_2.a(regularStyle, 0L, TextUnits.fromInt(40), null, null, 0L, 0, TextUnits.fromInt(48), null, null, 16646141);
        heading1 = L_2.a(regularStyle, 0L, TextUnits.fromInt(32), null, null, 0L, 0, TextUnits.fromDouble(38.4), null, null, 16646141);
        heading2 = L_2.a(regularStyle, 0L, TextUnits.fromInt(28), null, null, 0L, 0, TextUnits.fromDouble(33.6), null, null, 16646141);
        heading3 = L_2.a(regularStyle, 0L, TextUnits.fromInt(24), null, null, 0L, 0, TextUnits.fromDouble(28.8), null, null, 16646141);
        subtitle1 = L_2.a(regularStyle, 0L, TextUnits.fromInt(20), null, null, 0L, 0, TextUnits.fromInt(24), null, null, 16646141);
        subtitle2 = L_2.a(regularStyle, 0L, TextUnits.fromInt(18), null, null, 0L, 0, TextUnits.fromDouble(21.6), null, null, 16646141);
        body1 = L_2.a(regularStyle, 0L, TextUnits.fromInt(16), null, null, 0L, 0, TextUnits.fromDouble(19.2), null, null, 16646141);
        body2 = L_2.a(regularStyle, 0L, TextUnits.fromInt(14), null, null, 0L, 0, TextUnits.fromDouble(16.8), null, null, 16646141);
        caption = L_2.a(regularStyle, 0L, TextUnits.fromInt(12), null, null, 0L, 0, TextUnits.fromDouble(16.8), null, null, 16646141);
        overline = L_2.a(regularStyle, 0L, TextUnits.fromInt(10), null, null, 0L, 0, TextUnits.fromInt(14), null, null, 16646141);
        final u mediumWeight = u.g;
        final long zeroSpacing = TextUnits.fromInt(0);
        // Base for the medium set: it uses the u.g weight and, unlike the regular base, also sets
        // a zero spacing value.
        final L_2 mediumStyle = new L_2(0L, 0L, mediumWeight, fontFamily, zeroSpacing, 0, 0L, 16777051);
        L_2.a(mediumStyle, 0L, TextUnits.fromInt(96), null, null, 0L, 0, TextUnits.fromInt(96), null, null, 16646141);
        L_2.a(mediumStyle, 0L, TextUnits.fromInt(80), null, null, 0L, 0, TextUnits.fromInt(80), null, null, 16646141);
        L_2.a(mediumStyle, 0L, TextUnits.fromInt(64), null, null, 0L, 0, TextUnits.fromDouble(76.8), null, null, 16646141);
        L_2.a(mediumStyle, 0L, TextUnits.fromInt(56), null, null, 0L, 0, TextUnits.fromDouble(67.2), null, null, 16646141);
        L_2.a(mediumStyle, 0L, TextUnits.fromInt(48), null, null, 0L, 0, TextUnits.fromDouble(57.6), null, null, 16646141);
        L_2.a(mediumStyle, 0L, TextUnits.fromInt(40), null, null, 0L, 0, TextUnits.fromInt(48), null, null, 16646141);
        L_2.a(mediumStyle, 0L, TextUnits.fromInt(32), null, null, 0L, 0, TextUnits.fromDouble(38.4), null, null, 16646141);
        L_2.a(mediumStyle, 0L, TextUnits.fromInt(24), null, null, 0L, 0, TextUnits.fromDouble(28.8), null, null, 16646141);
        smallTitle = L_2.a(mediumStyle, 0L, TextUnits.fromInt(20), null, null, 0L, 0, TextUnits.fromInt(24), null, null, 16646141);
        L_2.a(mediumStyle, 0L, TextUnits.fromInt(18), null, null, 0L, 0, TextUnits.fromDouble(21.6), null, null, 16646141);
        bodyLarge = L_2.a(mediumStyle, 0L, TextUnits.fromInt(16), null, null, 0L, 0, TextUnits.fromDouble(19.2), null, null, 16646141);
        bodyMedium = L_2.a(mediumStyle, 0L, TextUnits.fromInt(14), null, null, 0L, 0, TextUnits.fromDouble(16.8), null, null, 16646141);
        bodySmall = L_2.a(mediumStyle, 0L, TextUnits.fromInt(12), null, null, 0L, 0, TextUnits.fromDouble(16.8), null, null, 16646141);
        L_2.a(mediumStyle, 0L, TextUnits.fromInt(10), null, null, 0L, 0, TextUnits.fromInt(14), null, null, 16646141);
        // These copies read body2, caption, bodyMedium and bodySmall, so those fields must be
        // assigned above. Each copy keeps its base's size and weight and sets only the spacing,
        // for example 0.2 × 14 = 2.8.
        L_2.a(body2, 0L, 0L, null, null, TextUnits.fromDouble(2.8), 0, 0L, null, null, 16777087);
        L_2.a(caption, 0L, 0L, null, null, TextUnits.fromDouble(2.4), 0, 0L, null, null, 16777087);
        // labelSmall is regular weight at size 12 because it is copied from caption.
        labelSmall = L_2.a(caption, 0L, 0L, null, null, TextUnits.fromInt(2), 0, 0L, null, null, 16777087);
        L_2.a(bodyMedium, 0L, 0L, null, null, TextUnits.fromDouble(2.8), 0, 0L, null, null, 16777087);
        // labelLarge is copied from bodySmall, so it is medium weight at size 12, not a larger
        // size.
        labelLarge = L_2.a(bodySmall, 0L, 0L, null, null, TextUnits.fromDouble(2.4), 0, 0L, null, null, 16777087);
        L_2.a(bodySmall, 0L, 0L, null, null, TextUnits.fromInt(2), 0, 0L, null, null, 16777087);
    }
}
