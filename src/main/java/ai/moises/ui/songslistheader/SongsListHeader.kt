/*
 * Draws the header above a songs list with Compose. SongsHeader and UploadSongsList each slide in
 * and out vertically, depending on whether their count or list is empty. Both build their title
 * with songsCountLabel and render it through Header. UploadSongsList also turns each
 * SongUploadState into an UploadProgressCell and sends cancel taps back as that upload's id.
 */
package ai.moises.ui.songslistheader

import ai.moises.R
import ai.moises.extension.StringUtils
import ai.moises.ui.upload.UploadProgressCell
import ai.moises.ui.upload.UploadProgressUiState
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.material3.windowsizeclass.WindowSizeClass

/**
 * Shows a single line of text that ends in an ellipsis when too long, padded more at the sides
 * than at the top or bottom.
 */
@Composable
fun Header(
    description: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = description,
        color = ScalaTheme.colors.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = ScalaTheme.typography.subtitle1,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 24.dp,
                top = 12.dp,
                end = 24.dp,
                bottom = 8.dp
            )
    )
}

/**
 * Shows the song count only while it is positive; the testTag parameter lets callers pick the tag
 * tests look up.
 */
@Composable
fun SongsHeader(
    songsCount: Int,
    modifier: Modifier = Modifier,
    testTag: String = "songs_count",
) {
    // The enter spring uses a low stiffness and a pixel-size threshold so the expansion settles
    // smoothly; the exit uses the default shrink.
    AnimatedVisibility(
        visible = songsCount > 0,
        enter = expandVertically(
            animationSpec = spring(stiffness = 200f, visibilityThreshold = IntSize.VisibilityThreshold)
        ),
        exit = shrinkVertically()
    ) {
        // The count picks the singular or plural resource, so 1 uses the singular label and every
        // other count uses the plural one.
        Header(
            description = songsCountLabel(
                songsCount,
                songCountSingularRes = ai.moises.R.string.songs_header_one,
                songCountPluralRes = ai.moises.R.string.songs_header_many
            ),
            modifier = Modifier.testTag(testTag)
        )
    }
}

/**
 * Cancel taps send the tapped upload's id to the caller, so a cell never has to know its own
 * upload.
 */
@Composable
fun UploadSongsList(
    uploadSongs: List<SongUploadState>,
    windowSize: WindowSizeClass,
    modifier: Modifier = Modifier,
    onCancelClick: (Long) -> Unit,
) {
    AnimatedVisibility(
        visible = uploadSongs.isNotEmpty(),
        enter = expandVertically(
            animationSpec = spring(stiffness = 200f, visibilityThreshold = IntSize.VisibilityThreshold)
        ),
        exit = shrinkVertically()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both resource arguments are the same string, so this title's wording stays the same
            // at any number of uploads.
            Header(
                description = songsCountLabel(
                    uploadSongs.size,
                    songCountSingularRes = R.string.song_upload_title,
                    songCountPluralRes = R.string.song_upload_title
                ),
                modifier = Modifier.testTag("upload_songs_count")
            )
            // Each SongUploadState becomes a new UploadProgressUiState for its cell; the id is
            // kept out of it and captured only by the cancel lambda.
            uploadSongs.forEach { upload ->
                UploadProgressCell(
                    windowSize = windowSize.widthSizeClass,
                    uploadProgressUIState = UploadProgressUiState(
                        upload.title,
                        upload.description,
                        upload.isError,
                        upload.mediaType,
                    ),
                    modifier = Modifier
                        .padding(vertical = 8.dp),
                    onCancelTask = { onCancelClick(upload.id) }
                )
            }
        }
    }
}

/** Builds "<count> <label>", or an empty string when the count is not positive. */
@Composable
fun songsCountLabel(
    songCount: Int,
    @StringRes songCountSingularRes: Int,
    @StringRes songCountPluralRes: Int
): String {
    // Any count other than exactly 1, including 0 and negative values, picks the plural resource.
    val countStr = if (songCount == 1) songCountSingularRes else songCountPluralRes
    // The resource is looked up even when the result will be empty, because stringResource must
    // run during composition.
    val label = StringUtils.capitalizeFirst(stringResource(id = countStr))
    return StringBuilder().apply {
        // For songCount 3 the plural label is used and the result is "3 " followed by the label;
        // for 0 nothing is appended.
        if (songCount > 0) append(songCount).append(" ").append(label)
    }.toString()
}
