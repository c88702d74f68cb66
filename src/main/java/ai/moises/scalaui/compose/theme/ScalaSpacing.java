package ai.moises.scalaui.compose.theme;

public abstract class ScalaSpacing {
    /**
     * The steps are 24, 32, 48 and 64, ordered from small to extra-large.
     */
    public static final float spacingLarge = 48;
    public static final float spacingMedium = 32;
    public static final float spacingSmall = 24;
    public static final float spacingXLarge = 64;
}
