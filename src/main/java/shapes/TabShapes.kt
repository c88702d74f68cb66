package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

/** The tab row and each tab: a pill (the indicator behind the selected tab is one too). */
@Composable
fun tabShape(): Shape = RoundedCornerShape(50)

/** The pill drawn behind the selected tab. */
@Composable
fun indicatorShape(): Shape = RoundedCornerShape(50)
