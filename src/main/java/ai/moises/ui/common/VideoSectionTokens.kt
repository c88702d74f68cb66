package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** The sizes, test tags and theme values (text styles, colours) that the video section reads. */
object Spacing { val MD = 16.dp }

object Border { val Xs = 1.dp }

object Radius { val LG = 16.dp }

object TextElementTag {
    const val TITLE = "video_section_title"
    const val DURATION = "video_section_duration"
}

object ButtonTag { const val PLAY_VIDEO = "video_section_play_button" }

class ScalaTokens(val typography: Typography, val colors: Colors) {
    class Typography(val heading: Heading)
    class Heading(val Sm: TextStyle, val Xs: TextStyle)
    class Colors(val text: Text, val border: Tone, val background: Tone)
    class Text(val primary: Color, val secondary: Color)
    class Tone(val secondary: Color)
}

/** The current theme's tokens, read as `LocalScalaTokens.current`. */
object LocalScalaTokens {
    val current: ScalaTokens
        @Composable get() = ScalaTokens(
            ScalaTokens.Typography(ScalaTokens.Heading(ScalaTheme.typography.subtitle2, ScalaTheme.typography.body3)),
            ScalaTokens.Colors(
                ScalaTokens.Text(ScalaTheme.colors.textPrimary, ScalaTheme.colors.textSecondary),
                ScalaTokens.Tone(ScalaTheme.colors.border),
                ScalaTokens.Tone(ScalaTheme.colors.backgroundSecondary),
            ),
        )
}

/** The play mark drawn on a thumbnail that has not loaded. */
@Composable
internal fun VideoIcon() {
    Icon(painter = painterResource(R.drawable.play_icon), contentDescription = null, tint = Color.Unspecified)
}

/** The video section with sample values, for the previews. */
@Composable
internal fun VideoSectionPreviewContent() {
    videoSection("", "Title", "4m")
}
