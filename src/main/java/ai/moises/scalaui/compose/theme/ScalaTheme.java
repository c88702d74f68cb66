package ai.moises.scalaui.compose.theme;

import androidx.compose.runtime.ComposerImpl;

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
     * Must be called during composition with an n_2 composer. The cast throws ClassCastException
     * if localScalaColorPalette ever provides something other than a ColorScheme.
     */
    public static ColorScheme currentScalaColors(androidx.compose.runtime.Composer composer) {
        n_2 composerImpl = (n_2) composer;
        composerImpl.V(940273774);
        ColorScheme colorScheme = (ColorScheme) composerImpl.k(ScalaColors.localScalaColorPalette);
        // Closes the V opened above on every path, because there is no early return between them.
        composerImpl.r(false);
        return colorScheme;
    }
}
