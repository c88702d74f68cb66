/*
 * Calls MixerFooter again with every stored state, callback, isTablet, modifier and isMenuOpened,
 * using the composer p1 received here. Only the flag arguments change: changedFlags gets bit 0 set
 * with or 1 before c_2.b0, changedFlags1 goes through c_2.b0 without that bit, and defaultFlags
 * passes through as is.
 */
package ai.moises.ui.mixerhost.footer

import ai.moises.ui.common.togglebutton.ToggleButtonUiState
import androidx.compose.runtime.c_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.q_2

/**
 * The fields match MixerFooter's arguments by position in the call below, so any change to
 * MixerFooter's parameter order must be mirrored here.
 */
internal class MixerFooterUpdateScope(
    private val lyricsButtonUiState: ToggleButtonUiState,
    private val chordsButtonUiState: ToggleButtonUiState,
    private val sectionsButtonUiState: ToggleButtonUiState,
    private val chordsMenuUiState: ToggleButtonUiState,
    private val gridButtonUiState: ToggleButtonUiState,
    private val chordsMenuButtonClick: () -> Unit,
    private val lyricsButtonClick: () -> Unit,
    private val chordsButtonClick: () -> Unit,
    private val chordsButtonLongClick: () -> Unit,
    private val sectionsButtonClick: () -> Unit,
    private val gridButtonClick: () -> Unit,
    private val isTablet: Boolean,
    private val modifier: q_2,
    private val isMenuOpened: Boolean,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int
) : Function2<j_2, Int, Unit> {
    /**
     * For example, changedFlags = 0x10 becomes 0x11 before c_2.b0, while 0x11 stays 0x11.
     */
    override fun invoke(p1: j_2, p2: Int) {
        MixerFooter(
            lyricsButtonUiState, chordsButtonUiState,
            sectionsButtonUiState, chordsMenuUiState,
            gridButtonUiState, chordsMenuButtonClick,
            lyricsButtonClick, chordsButtonClick, chordsButtonLongClick,
            sectionsButtonClick, gridButtonClick,
            isTablet, modifier, isMenuOpened, p1,
            c_2.b0(changedFlags or 1), c_2.b0(
                changedFlags1
            ), defaultFlags
        )
    }
}
