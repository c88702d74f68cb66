package ai.moises.extension

import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

/** A window that is neither compact in width nor in height (a tablet, not a phone in either orientation). */
val WindowSizeClass.isLargeWindow: Boolean
    get() = widthSizeClass != WindowWidthSizeClass.Compact && heightSizeClass != WindowHeightSizeClass.Compact
