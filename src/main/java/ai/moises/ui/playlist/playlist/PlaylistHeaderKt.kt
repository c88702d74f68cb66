/*
 * Draws a playlist header in Compose: a cover image, then a column holding the title block, the
 * description with an optional text button, and the action buttons. PlaylistHeader turns the
 * optional WindowSizeClass into one compact flag and uses it to choose the cover size, spacings,
 * alignments and title style. It then passes its parameters down to TitleContainer,
 * PlaylistDescription and PlaylistActionButtons, often under different names. PlaylistCover loads
 * the URL with Coil and shows CoverPlaceholder while loading and on error. TitleContainer fits the
 * title style through rememberAutoSizeTextLayout, draws the title only once that fitting reports
 * ready, and sends the title's window bounds to the caller.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.R
import ai.moises.extension.isCompact
import ai.moises.extension.rememberAutoSizeTextLayout
import ai.moises.scalaui.compose.component.ScalaButton
import ai.moises.scalaui.compose.theme.ButtonStyle
import ai.moises.scalaui.compose.theme.ScalaSizes
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.common.AutoResizeText
import ai.moises.ui.playlist.playlist.MemberAvatarUiState as PlaylistMemberItem
import android.graphics.RectF
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

/**
 * A row of member avatars plus an optional label, at least 24dp tall. The whole row is one click
 * target, so tapping an avatar or the label calls the same onClick.
 */
@Composable
fun MembersTitle(
    title: String,
    modifier: Modifier = Modifier,
    members: List<PlaylistMemberItem> = emptyList(),
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .heightIn(min = 24.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar strip fades in when the list becomes non-empty and fades out when it empties.
        // The label keeps its place either way.
        AnimatedVisibility(
            visible = members.isNotEmpty(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            PlaylistMembersAvatars(members = members)
        }
        // An empty or whitespace-only title adds no Text at all. With no members as well, the row
        // is left with only its 24dp minimum height.
        title.takeIf { it.isNotBlank() }?.let {
            // The hand hover icon is set on the label only, so pointer hover over the avatars does
            // not show it.
            Text(
                text = title,
                modifier = Modifier
                    .pointerHoverIcon(PointerIcon.Hand, overrideDescendants = true)
                    .testTag("playlist_members"),
                color = ScalaTheme.colors.textPrimary,
                style = ScalaTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Parameters are routed under new names: onTopBar receives the title bounds, creatorName is shown
 * as TitleContainer's endDate line, endDate becomes the info button text with onEdit as its click,
 * subtitle and onMore drive the members row, and textAlign is used as the description's maxLines.
 */
@Composable
fun PlaylistHeader(
    coverUrl: String,
    title: String,
    description: String,
    ownerName: String,
    textAlign: Int,
    modifier: Modifier = Modifier,
    onOwnerTap: WindowSizeClass? = null,
    onTopBar: (RectF) -> Unit = {},
    isOwner: Boolean = false,
    isFollowing: Boolean = false,
    onFollow: () -> Unit = {},
    onPlay: () -> Unit = {},
    creatorName: String = "",
    endDate: String = "",
    onEdit: () -> Unit = {},
    subtitle: String = "",
    members: List<PlaylistMemberItem> = emptyList(),
    onMore: () -> Unit = {},
) {
    // Compact widths use a centered layout with a smaller cover
    val isAvatarDo = onOwnerTap != null && onOwnerTap.widthSizeClass.isCompact()
    // A null WindowSizeClass counts as non-compact, so the cover is 128dp. A compact width gives
    // 120dp. Every value below is remembered against the flag alone and is recomputed only when
    // the flag flips.
    val TitleContainerHeight = remember(isAvatarDo) { if (isAvatarDo) 120.dp else 128.dp }
    val coverAlignment = remember(isAvatarDo) { if (isAvatarDo) Alignment.CenterHorizontally else Alignment.Start }
    val titleColumnAlignment = remember(isAvatarDo) {
        if (isAvatarDo) {
            // Gap between the title, creator, members and end-date lines: 8dp compact, 4dp
            // otherwise.
            Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
        } else {
            Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
        }
    }
    val titleTextStyle = remember(isAvatarDo) {
        if (isAvatarDo) ScalaTheme.typography.titleMedium else ScalaTheme.typography.titleLarge
    }
    val titleTextAlign = remember(isAvatarDo) { if (isAvatarDo) TextAlign.Center else TextAlign.Start }
    val titleSpacing = remember(isAvatarDo) {
        if (isAvatarDo) {
            // Gap between the title block, the description and the buttons: 16dp compact, 12dp
            // otherwise.
            Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
        } else {
            Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
        }
    }
    val descriptionAlignment = remember(isAvatarDo) { if (isAvatarDo) Alignment.CenterHorizontally else Alignment.Start }
    // In the start-aligned layout, the info button is shifted 24dp left. In the centered layout it
    // is not shifted.
    val coverHorizontalOffset = remember(isAvatarDo) { if (isAvatarDo) 0.dp else (-24).dp }

    // The cover is pinned to the top of the parent. The content column hangs from the cover's
    // bottom edge, so the header's height is the cover height plus the column.
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val (coverRef, contentRef) = createRefs()
        PlaylistCover(
            coverUrl = coverUrl,
            modifier = Modifier
                .size(TitleContainerHeight)
                .constrainAs(coverRef) {
                    top.linkTo(parent.top)
                    // A compact layout centers the cover horizontally. Otherwise the cover sits at
                    // the start edge, matching the start-aligned text below it.
                    if (isAvatarDo) {
                        centerHorizontallyTo(parent)
                    } else {
                        start.linkTo(parent.start)
                    }
                }
        )
        Column(
            modifier = Modifier.constrainAs(contentRef) {
                top.linkTo(coverRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints sizes the column to the full space between the parent's start
                // and end, whatever the cover's width.
                width = Dimension.fillToConstraints
            },
            verticalArrangement = titleSpacing
        ) {
            TitleContainer(
                title = title,
                creator = ownerName,
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = coverAlignment,
                verticalArrangement = titleColumnAlignment,
                titleStyle = titleTextStyle,
                textAlign = titleTextAlign,
                onTitleBoundsChanged = onTopBar,
                endDate = creatorName,
                membersTitle = subtitle,
                members = members,
                onMembersClick = onMore
            )
            // The Int passed in as textAlign ends up here as the description's line limit. Text
            // beyond that many lines is ellipsized.
            PlaylistDescription(
                description = description,
                maxLines = textAlign,
                modifier = Modifier.fillMaxWidth(),
                infoButtonText = endDate,
                onInfoClick = onEdit,
                horizontalAlignment = descriptionAlignment,
                textAlign = titleTextAlign,
                infoButtonOffset = coverHorizontalOffset
            )
            // isFollowing shows the invite button, which calls onPlay. isOwner shows the add-songs
            // button, which calls onFollow.
            PlaylistActionButtons(
                showSecondaryAction = isOwner,
                showPrimaryAction = isFollowing,
                isCompact = isAvatarDo,
                onPrimaryAction = onPlay,
                onSecondaryAction = onFollow
            )
        }
    }
}

/**
 * Fills whatever size the cover modifier gives and centers a 48dp drawable, tinted with the
 * secondary icon color.
 */
@Composable
fun CoverPlaceholder() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = 2131231412),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            colorFilter = ColorFilter.tint(ScalaTheme.colors.iconSecondary)
        )
    }
}

@Composable
fun PlaylistActionButtonText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Reads LocalTextStyle at the call site, so inside a button's content lambda it uses whatever
    // style is in scope there.
    AutoResizeText(text, modifier, LocalTextStyle.current)
}

/**
 * The ColumnScope receiver selects the Column overload of AnimatedVisibility, which by default
 * fades and expands or shrinks vertically.
 */
@Composable
fun ColumnScope.PlaylistActionButtons(
    showSecondaryAction: Boolean,
    showPrimaryAction: Boolean,
    isCompact: Boolean,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
) {
    // The row animates away only when both flags are false. Either flag alone keeps the row and
    // shows just that button.
    AnimatedVisibility(visible = showSecondaryAction || showPrimaryAction) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                8.dp,
                if (isCompact) Alignment.CenterHorizontally else Alignment.Start
            )
        ) {
            // When both buttons show, invite comes first and add-songs second, 8dp apart. The row
            // is centered in compact layouts and start-aligned otherwise.
            if (showPrimaryAction) {
                ScalaButton(onClick = onPrimaryAction, modifier = Modifier.testTag("playlist_invite_button"), leadingIcon = { Icon(painterResource(R.drawable.ic_share), null, Modifier.size(16.dp)) }) {
                    PlaylistActionButtonText(stringResource(R.string.invite_members))
                }
            }
            if (showSecondaryAction) {
                ScalaButton(onClick = onSecondaryAction, modifier = Modifier.testTag("playlist_add_song_button"), leadingIcon = { Icon(painterResource(R.drawable.ic_add), null, Modifier.size(16.dp)) }) {
                    PlaylistActionButtonText(stringResource(R.string.playlist_add_songs))
                }
            }
        }
    }
}

@Composable
fun PlaylistCover(
    coverUrl: String,
    modifier: Modifier = Modifier,
) {
    // The request is rebuilt on every recomposition. It crossfades in when loaded and asks Coil
    // not to use hardware bitmaps.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(coverUrl)
        .crossfade(true)
        .allowHardware(false)
        .build()
    // The loading and error slots show the same placeholder, so a failed load looks the same as
    // one still in progress.
    SubcomposeAsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier,
        loading = { CoverPlaceholder() },
        error = { CoverPlaceholder() }
    )
}

/**
 * A description line plus an optional text button, both placed by horizontalAlignment. Either part
 * is left out when its string is blank.
 */
@Composable
fun PlaylistDescription(
    description: String,
    maxLines: Int,
    modifier: Modifier = Modifier,
    infoButtonText: String = "",
    onInfoClick: () -> Unit = {},
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    textAlign: TextAlign = TextAlign.Start,
    infoButtonOffset: Dp = (-24).dp,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = horizontalAlignment
    ) {
        // An empty or whitespace-only description adds no Text, so only the button, if any,
        // remains.
        if (description.isNotBlank()) {
            Text(
                text = description,
                modifier = Modifier.testTag("playlist_description"),
                color = ScalaTheme.colors.textSecondary,
                textAlign = textAlign,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = ScalaTheme.typography.bodySmall
            )
        }
        // The button appears only for non-blank text. Its style starts from the primary filled
        // style and is then copied with a transparent background and primary-colored content.
        if (infoButtonText.isNotBlank()) {
            // Text-only variant: transparent background, primary colored content
            val buttonStyle = ButtonStyle(
                RoundedCornerShape(12.dp),
                ScalaTheme.colors.primary,
                ScalaTheme.colors.onPrimary,
                ScalaSizes.borderWidth.dp,
                ScalaTheme.typography.labelMedium,
                null,
                ScalaTheme.colors.disabled
            ).copy(
                backgroundColor = Color.Transparent,
                contentColor = ScalaTheme.colors.primary
            )
            // The compact() form of the style is used. The x offset moves the drawn button without
            // changing the space it takes in the column.
            ScalaButton(
                onInfoClick,
                Modifier
                    .testTag("playlist_info_button")
                    .offset(x = infoButtonOffset),
                buttonStyle.compact()
            ) {
                PlaylistActionButtonText(text = infoButtonText)
            }
        }
    }
}

@Composable
fun TitleContainer(
    title: String,
    creator: String,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    titleStyle: TextStyle = ScalaTheme.typography.titleMedium,
    textAlign: TextAlign = TextAlign.Center,
    onTitleBoundsChanged: (RectF) -> Unit = {},
    endDate: String = "",
    membersTitle: String = "",
    members: List<PlaylistMemberItem> = emptyList(),
    onMembersClick: () -> Unit = {},
) {
    // Keyed on titleStyle, so a new incoming style replaces any fitted one. Switching to compact,
    // for example, restarts fitting from titleMedium.
    var autoSizedTitleStyle by remember(titleStyle) { mutableStateOf(titleStyle) }
    // The smallest style the fitter may shrink the title to.
    val minTitleStyle = ScalaTheme.typography.labelMedium
    // Not keyed, so it is not reset when titleStyle changes. Only the readiness callback below
    // writes it.
    var isTitleReady by remember { mutableStateOf(false) }
    // Starts as an empty rectangle. The effect therefore runs once with it before the first real
    // bounds arrive.
    var titleBounds by remember { mutableStateOf(RectF()) }
    // The bounds are reported from an effect after composition, not from the layout callback
    // itself. Because RectF compares by value, it fires again only when the bounds actually
    // change.
    LaunchedEffect(titleBounds) {
        onTitleBoundsChanged(titleBounds)
    }
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        val titleColor = ScalaTheme.colors.textPrimary
        // Returns the onTextLayout handler. Its two lambdas are the only writers of isTitleReady
        // and autoSizedTitleStyle. Each style it writes recomposes the title with that style and
        // lays it out again.
        val onTitleLayout = rememberAutoSizeTextLayout(
            autoSizedTitleStyle,
            minTitleStyle,
            { isTitleReady = it },
            { autoSizedTitleStyle = it }
        )
        // The title allows at most two lines and ellipsizes past them. The drawWithContent check
        // keeps it invisible, but still measured and placed, until fitting reports ready.
        Text(
            text = title,
            modifier = Modifier
                .testTag("playlist_title")
                // Title stays hidden until its text size has been fitted
                .drawWithContent { if (isTitleReady) drawContent() }
                .onGloballyPositioned { coordinates ->
                    val bounds = coordinates.boundsInWindow()
                    // The Compose window Rect is copied into an android RectF. Each placement with
                    // new bounds updates the state that drives the effect above.
                    titleBounds = RectF(bounds.left, bounds.top, bounds.right, bounds.bottom)
                },
            color = titleColor,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            onTextLayout = onTitleLayout,
            style = autoSizedTitleStyle
        )
        // A blank creator line is omitted.
        creator.takeIf { it.isNotBlank() }?.let {
            Text(
                text = creator,
                modifier = Modifier.testTag("playlist_creator"),
                color = ScalaTheme.colors.textPrimary,
                textAlign = textAlign,
                style = ScalaTheme.typography.bodySmall
            )
        }
        // The members row shows when it has a label or any members. With both empty it is left
        // out, so it adds no 24dp minimum height.
        if (membersTitle.isNotBlank() || members.isNotEmpty()) {
            MembersTitle(
                title = membersTitle,
                members = members,
                onClick = onMembersClick
            )
        }
        // When PlaylistHeader is the caller, this line shows its creatorName argument. A blank
        // value is omitted.
        endDate.takeIf { it.isNotBlank() }?.let {
            Text(
                text = endDate,
                modifier = Modifier.testTag("playlist_end_date"),
                color = ScalaTheme.colors.textSecondary,
                textAlign = textAlign,
                style = ScalaTheme.typography.bodySmall
            )
        }
    }
}
