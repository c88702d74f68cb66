/*
 * Draws the mixer footer in a 72dp ConstraintLayout as Compose UI. The chords button is centred
 * and acts as the anchor. Lyrics sits between the grid and chords buttons, sections sits between
 * chords and the end edge, and grid is pinned near the start. Optional spacing pushes lyrics and
 * sections away from chords. A small chords-menu pill at the bottom animates in and out with
 * hideChordsMenu, and its background colour fades with it. A preview renders the layout with fixed
 * states and handlers that do nothing.
 */
package ai.moises.ui.mixerhost.footer

import ai.moises.ui.common.togglebutton.ToggleButton
import ai.moises.R
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.common.togglebutton.ToggleButtonUiState

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

const val ButtonSizeDp = 87f
/**
 * Gap between chords and its neighbours, applied only when enableFeatureButtonsMargin is true.
 */
const val ButtonSpacingDp = 91f

@Composable
fun MixerFooter(
    lyricsButtonUiState: ToggleButtonUiState,
    chordsButtonUiState: ToggleButtonUiState,
    sectionsButtonUiState: ToggleButtonUiState,
    chordsMenuUiState: ToggleButtonUiState,
    gridButtonUiState: ToggleButtonUiState,
    chordsMenuButtonClick: () -> Unit,
    lyricsButtonClick: () -> Unit,
    chordsButtonClick: () -> Unit,
    chordsButtonLongClick: () -> Unit,
    sectionsButtonClick: () -> Unit,
    gridButtonClick: () -> Unit,
    enableFeatureButtonsMargin: Boolean = false,
    modifier: Modifier = Modifier,
    hideChordsMenu: Boolean = false,
) {
    // Horizontal spacing between the feature buttons
    val featureButtonsMargin by remember(enableFeatureButtonsMargin) {
        // Keyed on the flag through remember, so it yields 91dp when the flag is true and 0dp when
        // false.
        derivedStateOf {
            if (enableFeatureButtonsMargin) ButtonSpacingDp.dp else 0.dp
        }
    }
    // Fades to transparent while the menu hides, so the pill's background disappears alongside the
    // AnimatedVisibility exit.
    val menuBackgroundColor by animateColorAsState(
        targetValue = if (!hideChordsMenu) {
            ScalaTheme.currentScalaColors.toggleMenuBackground
        } else {
            Color.Transparent
        },
        label = "toggle-menu-background",
    )

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp),
    ) {
        val (
            lyricsButton,
            chordsButton,
            sectionsButton,
            gridButton,
            chordsMenu,
        ) = createRefs()

        ToggleButton(
            modifier = Modifier.constrainAs(lyricsButton) {
                // Centred between the grid and chords buttons. The end constraint is then declared
                // again so it carries featureButtonsMargin against chords.
                linkTo(start = gridButton.end, end = chordsButton.start)
                end.linkTo(
                    anchor = chordsButton.start,
                    margin = featureButtonsMargin,
                )
            },
            uiState = lyricsButtonUiState,
            onClick = lyricsButtonClick,
        )

        ToggleButton(
            modifier = Modifier.constrainAs(chordsButton) {
                // Centred in the parent; lyrics and sections are placed relative to this button.
                linkTo(start = parent.start, end = parent.end)
            },
            uiState = chordsButtonUiState,
            onClick = chordsButtonClick,
            onLongClick = chordsButtonLongClick,
        )

        ToggleButton(
            modifier = Modifier.constrainAs(sectionsButton) {
                linkTo(start = chordsButton.end, end = parent.end)
                // Mirrors lyrics: the start constraint is restated with the margin against chords,
                // and the end stays on the parent.
                start.linkTo(
                    anchor = chordsButton.end,
                    margin = featureButtonsMargin,
                )
                end.linkTo(parent.end)
            },
            uiState = sectionsButtonUiState,
            onClick = sectionsButtonClick,
        )

        ToggleButton(
            modifier = Modifier.constrainAs(gridButton) {
                // Only start-constrained, so it stays 16dp from the edge at a fixed 48dp width
                // regardless of the other buttons.
                start.linkTo(
                    anchor = parent.start,
                    margin = 16.dp,
                )
            }.width(48.dp),
            uiState = gridButtonUiState,
            onClick = gridButtonClick,
        )

        AnimatedVisibility(
            modifier = Modifier.constrainAs(chordsMenu) {
                // Centred across the parent, with a negative start margin that pulls it toward the
                // start, and held 8dp above the bottom edge.
                linkTo(
                    start = parent.start,
                    end = parent.end,
                    startMargin = (-8).dp,
                )
                bottom.linkTo(
                    anchor = parent.bottom,
                    margin = 8.dp,
                )
            },
            visible = !hideChordsMenu,
        ) {
            // A thin 16dp-tall pill whose rounded background uses the animated menu colour.
            ToggleButton(
                modifier = Modifier.height(16.dp).background(
                    color = menuBackgroundColor,
                    shape = RoundedCornerShape(16.dp),
                ),
                uiState = chordsMenuUiState,
                onClick = chordsMenuButtonClick,
            )
        }
    }
}

/**
 * Uses the defaults for enableFeatureButtonsMargin and hideChordsMenu, so the preview shows no
 * extra spacing and a visible chords menu.
 */
@Preview
@Composable
private fun PreviewFooter() {
    val lyricsState = ToggleButtonUiState(
        iconId = R.drawable.ic_music_note,
        activated = false,
    )

    val chordsState = ToggleButtonUiState(
        iconId = R.drawable.ic_blank_square,
        activated = false,
    )

    val sectionsState = ToggleButtonUiState(
        icon = R.drawable.ic_sections_grid,
        isChecked = false,
        isSectionGuideVisible = true,
    )

    val chordsMenuState = ToggleButtonUiState(
        iconId = R.drawable.ic_grid,
        activated = true,
    )

    val gridState = ToggleButtonUiState(
        icon = R.drawable.ic_more_chord_down,
        isChecked = true,
        isSectionGuideVisible = false,
        isShowMoreMenuVisible = true,
    )
    MixerFooter(
        lyricsButtonUiState = lyricsState,
        chordsButtonUiState = chordsState,
        sectionsButtonUiState = sectionsState,
        chordsMenuUiState = chordsMenuState,
        gridButtonUiState = gridState,
        chordsMenuButtonClick = NoOpChordsMenuClick,
        lyricsButtonClick = NoOpLyricsClick,
        chordsButtonClick = NoOpChordsClick,
        chordsButtonLongClick = NoOpChordsLongClick,
        sectionsButtonClick = NoOpSectionsClick,
        gridButtonClick = NoOpGridClick,
    )
}
