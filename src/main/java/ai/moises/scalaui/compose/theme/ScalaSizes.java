package ai.moises.scalaui.compose.theme;

/**
 * The three sizes are ordered 36 < 48 < 56. sizeLarge is the height every ButtonStyle in
 * ScalaTextStyles is built with.
 */
public abstract class ScalaSizes {
    public static final float sizeLarge = 56;
    public static final float sizeMedium = 48;
    public static final float sizeSmall = 36;
    /** Width (dp) of a one-line outline. */
    public static final float borderWidth = 1;
}
