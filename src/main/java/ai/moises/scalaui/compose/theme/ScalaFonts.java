package ai.moises.scalaui.compose.theme;

import androidx.compose.ui.text.font.ResourceFontKt;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.collections.ArraysKt;

/**
 * Both families hold four entries. The primary family uses four distinct resources, while the
 * secondary family reuses two resources, each at two weights.
 */
public abstract class ScalaFonts {
    public static final n_2 primaryFontFamily;
    public static final n_2 secondaryFontFamily;

    static {
        i_2[] primaryFonts = new i_2[4];
        // The first entry of each family passes null as its weight and 14 rather than 12 as its
        // last argument.
        primaryFonts[0] = B_2.a(2131296259, null, 14);
        u secondFontWeight = u.p;
        primaryFonts[1] = B_2.a(2131296256, secondFontWeight, 12);
        u thirdFontWeight = u.g;
        primaryFonts[2] = B_2.a(2131296258, thirdFontWeight, 12);
        u fourthFontWeight = u.i;
        primaryFonts[3] = B_2.a(2131296257, fourthFontWeight, 12);
        primaryFontFamily = new n_2(r.c(primaryFonts));
        i_2[] secondaryFonts = new i_2[4];
        // The secondary family reuses the weight values held in the primary locals, so the two
        // families pair up by weight.
        secondaryFonts[0] = B_2.a(2131296262, null, 14);
        secondaryFonts[1] = B_2.a(2131296262, thirdFontWeight, 12);
        secondaryFonts[2] = B_2.a(2131296261, secondFontWeight, 12);
        secondaryFonts[3] = B_2.a(2131296261, fourthFontWeight, 12);
        secondaryFontFamily = new n_2(r.c(secondaryFonts));
    }
}
