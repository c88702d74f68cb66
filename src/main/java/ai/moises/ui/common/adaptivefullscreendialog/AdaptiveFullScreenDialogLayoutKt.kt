/*
 * Fills the screen and centers one content box whose size depends on orientation and window size
 * class. Landscape is checked first and gets 90% of the height, with width capped at 800dp or 90%
 * of the screen width. A large window in portrait caps height at 800dp divided by 0.5625 and uses
 * the same width cap. Every other case fills the screen. Only the two capped cases get rounded
 * 24dp corners. The content is wrapped in ScalaContentContainer.
 */
package ai.moises.ui.common.adaptivefullscreendialog

import ai.moises.extension.isLargeWindow
import ai.moises.extension.maxHeightWithPercentage
import ai.moises.extension.maxWidthWithPercentage
import ai.moises.scalaui.compose.component.ScalaContentContainer
import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.windowsizeclass.WindowSizeClass
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Suppress("DEPRECATION")
@Composable
fun AdaptiveFullScreenDialogLayout(
    windowSizeClass: WindowSizeClass,
    content: @Composable () -> Unit
) {
    // One factor serves both the landscape height fraction and the screen-width percentage of the
    // width cap.
    val dialogFullPercentage = 0.9f
    val isLargeWindow = windowSizeClass.isLargeWindow

    val isLandscape = LocalConfiguration.current.orientation ==
            Configuration.ORIENTATION_LANDSCAPE

    // Exposing test tags as resource ids lets UI automation tools find composables by their test
    // tag.
    val contentModifier = Modifier
        .semantics { testTagsAsResourceId = true }
        .fillMaxSize(1f)

    Box(
        modifier = contentModifier,
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = when {
                // A large window in landscape lands here, not in the large-window branch, because
                // the when picks the first match. For example, 800dp / 0.5625 gives a height cap
                // of about 1422.2dp in the large portrait case.
                isLandscape -> Modifier
                    .fillMaxHeight(dialogFullPercentage)
                    .maxWidthWithPercentage(
                        maxWidth = 800.dp,
                        screenWidthPercentage = dialogFullPercentage
                    )
                    .clip(RoundedCornerShape(24.dp))

                // Height follows a 9:16 ratio of the maximum width
                isLargeWindow -> Modifier.maxHeightWithPercentage(maxHeight = 800.dp / 0.5625f)
                    .maxWidthWithPercentage(
                        maxWidth = 800.dp,
                        screenWidthPercentage = dialogFullPercentage
                    )
                    .clip(RoundedCornerShape(24.dp))

                else -> Modifier.fillMaxSize(1f)
            }
        ) {
            ScalaContentContainer(content, true, true)
        }
    }
}
