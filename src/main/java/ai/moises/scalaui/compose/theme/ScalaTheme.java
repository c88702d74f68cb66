package ai.moises.scalaui.compose.theme;


/**
 * These fields alias singletons owned by other classes. Reading any of them triggers that class's
 * static initialisation.
 */
public final class ScalaTheme {
    public static final AppTypography typography = AppTypography.instance;
    public static final ScalaTextStyles filledStyles = ScalaTextStyles.filledInstance;
    public static final ScalaTextStyles outlinedStyles = ScalaTextStyles.outlinedInstance;
    public static final AvatarStyles shapes = AvatarStyles.INSTANCE;

    /**
     * Must be called during composition. The cast throws ClassCastException if
     * localScalaColorPalette ever provides something other than a ColorScheme.
     */
    public static ColorScheme currentScalaColors(androidx.compose.runtime.Composer composer) {
        composer.startReplaceGroup(940273774);
        ColorScheme colorScheme = (ColorScheme) composer.consume(ScalaColors.localScalaColorPalette);
        // Closes the group opened above on every path, because there is no early return between them.
        composer.endReplaceGroup();
        return colorScheme;
    }
}
