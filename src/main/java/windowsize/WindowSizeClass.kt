package windowsize

import android.app.Activity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable

/**
 * The window's width class as the screens read it (isCompactWidth): 0 compact, 1 medium,
 * 2 expanded.
 */
class WindowSizeClass(val widthSizeClass: Int)

/** The activity window's size class, from material3's window size classes; recomposes on resize. */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun calculateWindowSizeClass(activity: Activity): WindowSizeClass =
    when (androidx.compose.material3.windowsizeclass.calculateWindowSizeClass(activity).widthSizeClass) {
        WindowWidthSizeClass.Compact -> WindowSizeClass(0)
        WindowWidthSizeClass.Medium -> WindowSizeClass(1)
        else -> WindowSizeClass(2)
    }
