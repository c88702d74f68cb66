/*
 * Draws one upload row of the songs list in Compose, choosing the phone or tablet arrangement from
 * the window width class. Both arrangements place three pieces in a ConstraintLayout: a 44dp cover
 * at the start, a description in the middle that stretches up to the cancel button, and the cancel
 * button at the end. The description puts the status under the song name on phones and beside it
 * on tablets. When the error flag is set, ErrorState draws the status as an icon plus message. A
 * tap on the cancel button calls the caller's onCancelTask directly.
 */
package ai.moises.ui.upload

import ai.moises.R
import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

/**
 * Composable form of UploadProgressCell and the pieces it calls, restated from the compiled form
 * kept in UploadProgressComposablesKt.kt: a compact window gets the phone layout, any other the
 * tablet layout; both show the cover, the song name with the upload status (or the error state)
 * and a cancel button.
 */
@Composable
fun UploadProgressCell(
    windowSize: WindowWidthSizeClass,
    uploadProgressUIState: UploadProgressUiState,
    modifier: Modifier = Modifier,
    onCancelTask: () -> Unit = UploadProgressCellNoOp
) {
    // Captures the first state only, as the compiled form does.
    val isRecordSong by remember { derivedStateOf(UploadProgressCellIsRecordSongLambda(uploadProgressUIState)) }
    // Only Compact gets the phone layout; Medium and Expanded both fall through to the tablet
    // layout.
    if (windowSize == WindowWidthSizeClass.Compact) {
        UploadProgressCellPhone(uploadProgressUIState.songName, uploadProgressUIState.isErrorState, isRecordSong, uploadProgressUIState.taskStatus, modifier, onCancelTask)
    } else {
        // The tablet signature takes isRecordSong before isErrorState, the reverse of the phone
        // one, so the two flags swap places between these calls.
        UploadProgressCellTablet(uploadProgressUIState.songName, isRecordSong, uploadProgressUIState.isErrorState, uploadProgressUIState.taskStatus, modifier, onCancelTask)
    }
}

@Composable
private fun UploadProgressCellPhone(songName: String, isErrorState: Boolean, isRecordSong: Boolean, taskStatus: String, modifier: Modifier = Modifier, onClose: () -> Unit = UploadProgressCellPhoneNoOp) {
    // Phones get 24dp start and 12dp end padding and no vertical padding; the tablet layout adds
    // 8dp above and below.
    ConstraintLayout(modifier.padding(start = 24.dp, end = 12.dp).fillMaxWidth()) {
        val (songThumbnailRef, songNameRef, cancelButtonRef) = createRefs()
        // Linking both top and bottom to the parent centres the cover vertically, and the start
        // link pins it to the row's start.
        SongCoverPhone(Modifier.testTag("song_image").constrainAs(songThumbnailRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }, isRecordSong)
        // Linked from the cover's end (16dp gap) to the button's start with fillToConstraints, the
        // description gets exactly the leftover width, so a long name ellipsizes instead of
        // running under the button.
        SongDescriptionPhone(songName, isErrorState, taskStatus, Modifier.constrainAs(songNameRef) {
            // Top and bottom links to the cover centre the text on it, 2dp inside the cover's top
            // and bottom edges.
            top.linkTo(songThumbnailRef.top, 2.dp)
            bottom.linkTo(songThumbnailRef.bottom, 2.dp)
            start.linkTo(songThumbnailRef.end, 16.dp)
            end.linkTo(cancelButtonRef.start)
            width = Dimension.fillToConstraints
        })
        // Centred vertically like the cover and pinned to the row's end.
        CloseButtonPhone(Modifier.testTag("cancel_button").constrainAs(cancelButtonRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }, onClose)
    }
}

@Composable
private fun UploadProgressCellTablet(songName: String, isRecordSong: Boolean, isErrorState: Boolean, taskStatus: String, modifier: Modifier = Modifier, onClose: () -> Unit = UploadProgressCellTabletEmptyAction) {
    ConstraintLayout(modifier.padding(start = 24.dp, top = 8.dp, end = 12.dp, bottom = 8.dp).fillMaxWidth()) {
        val (coverRef, descriptionRef, cancelRef) = createRefs()
        // The tablet reuses the phone cover unchanged.
        SongCoverPhone(Modifier.testTag("song_image").constrainAs(coverRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }, isRecordSong)
        SongDescriptionTablet(songName, isErrorState, taskStatus, Modifier.constrainAs(descriptionRef) {
            top.linkTo(coverRef.top, 2.dp)
            bottom.linkTo(coverRef.bottom, 2.dp)
            start.linkTo(coverRef.end, 16.dp)
            // Unlike the phone layout, the tablet leaves a 16dp gap before the cancel button.
            end.linkTo(cancelRef.start, 16.dp)
            width = Dimension.fillToConstraints
        })
        // Passing 32 gives the smaller tablet button; the phone wrapper passes 48.
        CloseButton(Modifier.testTag("cancel_button").constrainAs(cancelRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }, onClose, 32)
    }
}

@Composable
private fun CloseButtonPhone(modifier: Modifier = Modifier, onClose: () -> Unit = CloseButtonNoOp) =
    CloseButton(modifier, onClose, 48)

/** The phone button is 48dp and the tablet one 32dp; both hold the same 20dp icon. */
@Composable
private fun CloseButton(modifier: Modifier, onClose: () -> Unit, size: Int) {
    // The Int becomes dp only here and sizes the IconButton itself; onClose is passed through as
    // the click handler.
    IconButton(onClick = onClose, modifier = modifier.size(size.dp)) {
        // Tinted with the theme's primary text colour, whatever colours the drawable has.
        Icon(painterResource(R.drawable.ic_info), "", Modifier.size(20.dp), tint = ScalaTheme.colors.textPrimary)
    }
}

/** The phone and tablet covers are the same: play icon for a recorded song, dots otherwise. */
@Composable
private fun SongCoverPhone(modifier: Modifier = Modifier, isActive: Boolean) {
    // isActive receives the callers' isRecordSong value.
    val icon = if (isActive) R.drawable.ic_play_white_16 else R.drawable.ic_dots_white_16
    // Clip comes before background, so the cover colour fills the rounded 8dp shape and not a
    // square.
    Box(modifier.size(44.dp).clip(RoundedCornerShape(8.dp)).background(ScalaTheme.colors.coverBackground)) {
        Icon(painterResource(icon), null, Modifier.align(Alignment.Center), tint = ScalaTheme.colors.coverIcon)
    }
}

@Composable
private fun SongDescriptionPhone(songName: String, isErrorState: Boolean, taskStatus: String, modifier: Modifier = Modifier) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A single line, ellipsized, across the full width of the description column.
        Text(songName, Modifier.fillMaxWidth().testTag("song_name"), color = ScalaTheme.colors.textPrimary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppTypography.bodyLarge)
        // In the error branch taskStatus carries the error message and replaces the status line.
        if (isErrorState) {
            // The outer modifier gives the 6dp gap under the name; the inner one gives the 6dp gap
            // between icon and message.
            ErrorState(taskStatus, Modifier.padding(top = 6.dp), Modifier.padding(start = 6.dp).fillMaxWidth())
        } else {
            // No overflow is set, so a long status is clipped at the line end rather than
            // ellipsized.
            Text(taskStatus, Modifier.padding(top = 6.dp).fillMaxWidth().testTag("upload_progress"), color = ScalaTheme.colors.textSecondary, maxLines = 1, style = AppTypography.bodySmall)
        }
    }
}

@Composable
private fun SongDescriptionTablet(songName: String, isErrorState: Boolean, taskStatus: String, modifier: Modifier = Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Inside the Row, fillMaxWidth(0.66f) gives the name two thirds of the description width
        // (198dp of 300dp, for example), and the status fills the rest.
        Text(songName, Modifier.fillMaxWidth(0.66f).align(Alignment.CenterVertically).testTag("song_name"), color = ScalaTheme.colors.textPrimary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppTypography.bodyLarge)
        if (isErrorState) {
            // Same ErrorState as on phones, but padded 20dp from the name and 8dp from the end
            // instead of 6dp from above.
            ErrorState(taskStatus, Modifier.padding(start = 20.dp, end = 8.dp), Modifier.padding(start = 6.dp).fillMaxWidth())
        } else {
            Text(taskStatus, Modifier.padding(start = 20.dp, end = 8.dp).fillMaxWidth().align(Alignment.CenterVertically).testTag("upload_progress"), color = ScalaTheme.colors.textSecondary, maxLines = 1, style = AppTypography.bodySmall)
        }
    }
}

/** The error icon and message in one row; phone and tablet differ only in the paddings. */
@Composable
private fun ErrorState(text: String, modifier: Modifier, textModifier: Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Color.Unspecified applies no tint, so the drawable keeps its own colours; the 12dp icon
        // is centred against the message.
        Icon(painterResource(R.drawable.ic_error_cell), null, Modifier.size(12.dp).align(Alignment.CenterVertically).testTag("error_upload_icon"), tint = Color.Unspecified)
        // textModifier brings the caller's padding and width; vertical centring and the test tag
        // are added here.
        Text(text, textModifier.align(Alignment.CenterVertically).testTag("upload_error_state"), color = colorResource(R.color.metronome_overlay_separator), maxLines = 1, style = AppTypography.bodySmall)
    }
}
