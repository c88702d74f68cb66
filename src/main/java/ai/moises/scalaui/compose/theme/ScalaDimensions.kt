package ai.moises.scalaui.compose.theme

import androidx.compose.ui.unit.dp

/** [ScalaSizes] as Dp, under the names the screens read. */
object ScalaDimensions {
    val buttonSmallHeight = ScalaSizes.sizeSmall.dp
}
