/*
 * Shows LyricsPlaceholder through LyricsLine, sized for the given window width class, as the
 * animated body beneath a placeholder compass.
 */
package ai.moises.ui.chordsgrid

import ai.moises.data.model.LyricsLine
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable

@Composable
internal fun PlaceholderAnimatedCompass(windowWidthSizeClass: WindowWidthSizeClass) {
    LyricsLine(LyricsPlaceholder, windowWidthSizeClass = windowWidthSizeClass)
}
