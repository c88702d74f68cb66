/*
 * Composable content lambda that calls ChordsGrid with every captured argument in declared order.
 * It passes on the Composer it receives and ignores its own int argument.
 */
package ai.moises.ui.chordsgrid

import ai.moises.extension.ScrollDirection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * changedFlags and changedFlags1 are two separate changed-flag words, and defaultFlags is passed
 * on unchanged.
 */
internal class ChordsGridContent(
    private val gridItems: List<GridItemUiState>,
    private val currentPosition: Int,
    private val capoValue: Int,
    private val bottomMargin: Float,
    private val onChordClick: (Long) -> Unit,
    private val onLockClick: Function0<Unit>,
    private val onCapoClicked: Function0<Unit>,
    private val canScrollCallback: (Boolean) -> Unit,
    private val scrollDirectionCallback: (ScrollDirection) -> Unit,
    private val widthSizeClass: Int,
    private val isLimited: Boolean,
    private val isLyricsEnabled: Boolean,
    private val isBetaLabelVisible: Boolean,
    private val limitedFeatureMessage: String,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Only the first changed word has its lowest bit forced on before updateChangedFlags; the
        // second goes through updateChangedFlags as stored.
        ChordsGrid(gridItems,  currentPosition,  capoValue,  bottomMargin,  onChordClick,  onLockClick,  onCapoClicked,  canScrollCallback,  scrollDirectionCallback,  widthSizeClass,  isLimited , isLyricsEnabled,  isBetaLabelVisible,  limitedFeatureMessage, p1,updateChangedFlags(changedFlags or 1), updateChangedFlags(changedFlags1),defaultFlags)
    }
}
