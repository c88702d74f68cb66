/*
 * Emits the chords grid into a lazy list: one item per grid entry, followed by a beta footer. Each
 * entry is drawn as a CompassRow or an IntroOutroRow, depending on its type. Both row kinds
 * receive the caller's padding, spacing, compass-number sizes and click callbacks unchanged, so
 * the grid's measurements are set by the caller and pass straight through here.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp

internal fun LazyListScope.ChordsGridListBlock(
    gridItems: List<GridItemUiState>,
    horizontalPadding: Dp,
    onChordClick: (Long) -> Unit,
    compassNumberWidth: Dp,
    itemSpacing: Dp,
    onLockClick: () -> Unit,
    windowWidthSizeClass: WindowWidthSizeClass,
    compassNumberMargin: Dp,
    isBetaLabelVisible: Boolean
) {
    // Compass rows are keyed by their id. Every IntroOutroRowUiState shares a single key, its
    // class, so keys stay unique only while the list holds at most one such row.
    itemsIndexed(
        items = gridItems,
        key = { _, item ->
            when (item) {
                is CompassRowUiState -> item.id
                is IntroOutroRowUiState -> IntroOutroRowUiState::class
            }
        }
    ) { _, gridItem ->
        when (gridItem) {
            is CompassRowUiState -> CompassRow(
                compassRow = gridItem,
                horizontalPadding = horizontalPadding,
                onChordClick = onChordClick,
                compassNumberWidth = compassNumberWidth,
                itemSpacing = itemSpacing,
                onLockClick = onLockClick,
                windowWidthSizeClass = windowWidthSizeClass,
                compassNumberMargin = compassNumberMargin,
                modifier = Modifier.animateItem()
            )

            is IntroOutroRowUiState -> {
                // Unlike compass rows, this row gets no animateItem modifier and no window width
                // class.
                IntroOutroRow(
                    introOutroRowUiState = gridItem,
                    horizontalPadding = horizontalPadding,
                    onChordClick = onChordClick,
                    compassNumberWidth = compassNumberWidth,
                    itemSpacing = itemSpacing,
                    onLockClick = onLockClick,
                    compassNumberMargin = compassNumberMargin
                )
            }
        }
    }
    // The footer is always added after the rows; whether it shows is left to BetaLabel through
    // isVisible.
    item("grid_beta_footer") {
        BetaLabel(
            modifier = Modifier.testTag("grid_beta_footer"),
            isVisible = isBetaLabelVisible,
        )
    }
}
