package ai.moises.scalaui.compose.theme

import androidx.compose.ui.unit.dp

/**
 * Provides predefined avatar styles.
 *
 * @property largeAvatarStyle A style with a size of 40.dp and body text.
 * @property smallAvatarStyle A style with a size of 24.dp and overline text.
 */
@Suppress("MagicNumber")
public object AvatarStyles {
    /**
     * Both styles are built once, when AvatarStyles is first accessed, and keep the AppTypography
     * styles read then.
     */
    public val largeAvatarStyle: AvatarStyle = AvatarStyle(
        size = 40.dp,
        textStyle = AppTypography.body2
    )

    public val smallAvatarStyle: AvatarStyle = AvatarStyle(
        size = 24.dp,
        textStyle = AppTypography.overline
    )
}
