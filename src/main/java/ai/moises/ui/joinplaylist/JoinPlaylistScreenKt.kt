/*
 * Lays out the join-playlist screen as a Scaffold whose Box stacks a scrollable, centered content
 * column under a footer pinned to the bottom edge. The screen reads the texts and the loading flag
 * from JoinPlaylistUIState and passes the two button callbacks to the footer unchanged. Both
 * children use one width fraction computed from isLandscape, and the same flag switches the footer
 * buttons from filling the row to a 200dp minimum width. Test tags on each element are exposed as
 * resource IDs for UI automation.
 */
package ai.moises.ui.joinplaylist

import ai.moises.R
import ai.moises.scalaui.compose.component.ScalaButton
import ai.moises.scalaui.compose.theme.ScalaTextStyles
import ai.moises.scalaui.compose.theme.ScalaTheme

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Both callbacks default to no-ops, so a caller such as a preview can pass only uiState.
 */
@Suppress("LongMethod")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun JoinPlaylistScreen(
    uiState: JoinPlaylistUIState,
    isLandscape: Boolean = false,
    modifier: Modifier = Modifier,
    onJoinClick: () -> Unit = {},
    onMaybeLaterClick: () -> Unit = {},
) {
    val isOptionB = uiState.joinState == JoinPlaylistState.optionB
    // The fraction comes from JoinPlaylistScreenContentWidthFraction with isTablet taken from
    // isLandscape; keying remember on isLandscape rebuilds it only when orientation changes and
    // keeps it across other recompositions.
    val contentWidthFraction by remember(key1 = isLandscape) {
        derivedStateOf { JoinPlaylistScreenContentWidthFraction(isTablet = isLandscape).invoke() }
    }
    Scaffold(
        modifier = modifier
            .semantics {
                // Applied at the root so every testTag below is reported as a resource ID to UI
                // Automator style tests.
                testTagsAsResourceId = true
            }
            .background(
                color = ScalaTheme.currentScalaColors.background,
            ),
        content = {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Drawn first, so the footer, as the later Box child, is painted over it wherever
                // they overlap.
                JoinPlaylistContent(
                    modifier = Modifier
                        .verticalScroll(state = rememberScrollState())
                        .fillMaxHeight()
                        .fillMaxWidth(fraction = contentWidthFraction)
                        .align(alignment = Alignment.Center)
                        .background(
                            color = ScalaTheme.currentScalaColors.background,
                        )
                        .padding(
                            horizontal = 16.dp,
                        ),
                    inviteTitle = uiState.inviteTitle,
                    playlistName = uiState.playlistName,
                    songsDescription = uiState.songsDescription,
                )
                // Uses the same width fraction as the content so the footer's edges line up with
                // the column above it in both orientations.
                JoinPlaylistFooter(
                    modifier = Modifier
                        .fillMaxWidth(fraction = contentWidthFraction)
                        .align(alignment = Alignment.BottomCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                colorStops = *arrayOf(
                                    0f to Color.Transparent,
                                    1f to ScalaTheme.currentScalaColors.background,
                                ),
                            ),
                        )
                        .padding(
                            vertical = 27.dp,
                            horizontal = 16.dp,
                        ),
                    fixedWidth = isLandscape,
                    isLoading = uiState.isLoading,
                    onJoinClick = onJoinClick,
                    onMaybeLaterClick = onMaybeLaterClick,
                )
            }
        },
    )
}

/**
 * Shows the invite title, a fixed default cover image, the playlist name and the song-count label
 * stacked in that order, all centered horizontally.
 */
@Composable
internal fun JoinPlaylistContent(
    inviteTitle: String,
    playlistName: String,
    songsDescription: String,
    modifier: Modifier = Modifier,
) {
    // Arrangement.Center places the children in the middle of the height the column gets from its
    // caller's modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(
                    tag = "joinst_setlist_title",
                ),
            text = inviteTitle,
            color = ScalaTheme.currentScalaColors.textPrimary,
            textAlign = TextAlign.Center,
            style = ScalaTheme.typography.heading2,
        )
        Spacer(
            modifier = Modifier.height(
                height = 24.dp,
            ),
        )
        // The drawable is always the same default cover; no artwork from the playlist is loaded
        // here.
        Image(
            painter = painterResource(
                id = R.drawable.setlist_covers_1000x1000_default,
            ),
            contentDescription = "",
            modifier = Modifier.testTag(
                tag = "joinst_setlist_playlist_cover",
            ),
        )
        // The gaps are 24dp around the cover and 8dp between name and count, so the name and count
        // read as one group.
        Spacer(
            modifier = Modifier.height(
                height = 24.dp,
            ),
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(
                    tag = "joinst_setlist_playlist_name",
                ),
            text = playlistName,
            color = ScalaTheme.currentScalaColors.textPrimary,
            textAlign = TextAlign.Center,
            style = ScalaTheme.typography.subtitle1,
        )
        Spacer(
            modifier = Modifier.height(
                height = 8.dp,
            ),
        )
        // Unlike the two texts above it, this one has no fillMaxWidth, so it wraps its text and is
        // centered by the column's horizontal alignment; textAlign only matters if the label wraps
        // onto more lines.
        Text(
            modifier = Modifier.testTag(
                tag = "joinst_setlist_playlist_songs",
            ),
            text = songsDescription,
            color = ScalaTheme.currentScalaColors.textSecondary,
            textAlign = TextAlign.Center,
            style = ScalaTheme.typography.labelSmall,
        )
    }
}

/**
 * Holds the join button, the maybe-later button and a footer note; the screen sets fixedWidth from
 * isLandscape.
 */
@Composable
internal fun JoinPlaylistFooter(
    modifier: Modifier = Modifier,
    onJoinClick: () -> Unit = {},
    onMaybeLaterClick: () -> Unit = {},
    fixedWidth: Boolean = false,
    isLoading: Boolean = false,
) {
    // Buttons get a minimum width in fixed-width layouts, otherwise they fill the row
    val adjustedModifier =
        if (fixedWidth) Modifier.widthIn(min = 200.dp)
        else Modifier.fillMaxWidth()
    // The caller's modifier brings the gradient background and the 27dp vertical padding, which is
    // added to the 20dp bottom padding on the note.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // While isLoading is true the button shows its loading state and is disabled, so repeated
        // taps cannot fire onJoinClick again until loading ends.
        ScalaButton(
            modifier = adjustedModifier.testTag(
                tag = "joinst_setlist_join",
            ),
            onClick = onJoinClick,
            isLoading = isLoading,
            enabled = isLoading.not(),
            style = ScalaTextStyles.iconButtonTextStyle().withLargeHeight(),
        ) {
            Text(
                text = stringResource(
                    id = R.string.join_setlist_join_now,
                ),
            )
        }
        Spacer(
            modifier = Modifier.height(
                height = 16.dp,
            ),
        )
        // This button has no enabled or loading flag, so it stays clickable while a join is
        // loading.
        ScalaButton(
            modifier = adjustedModifier.testTag(
                tag = "joinst_setlist_maybe_later",
            ),
            onClick = onMaybeLaterClick,
            style = ScalaTextStyles.filledButtonTextStyle().withLargeHeight(),
        ) {
            Text(
                text = stringResource(
                    id = R.string.join_setlist_maybe_later,
                ),
            )
        }
        Spacer(
            modifier = Modifier.height(
                height = 16.dp,
            ),
        )
        // Fills the width so its centered text wraps within the footer rather than the whole
        // screen.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = 20.dp,
                )
                .testTag(
                    tag = "join_setlist_footer",
                ),
            text = stringResource(
                id = R.string.join_setlist_footer,
            ),
            color = ScalaTheme.currentScalaColors.textTertiary,
            textAlign = TextAlign.Center,
            style = ScalaTheme.typography.bodySmall,
        )
    }
}
