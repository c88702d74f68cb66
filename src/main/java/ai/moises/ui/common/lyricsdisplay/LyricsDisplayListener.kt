package ai.moises.ui.common.lyricsdisplay

import ai.moises.ui.mixerlyrics.MixerScrollState

/**
 * Host of a [LyricsDisplayView]; it hears how the user scrolls the lyrics. The default does
 * nothing, so a host that does not follow the scroll needs no code.
 */
interface LyricsDisplayListener {
    fun onScrollStateChanged(state: MixerScrollState) {}
}
