/*
 * Renders a song's instructions screen from a view model's state and picks a layout by window
 * width. SongInstructionsScreen collects the state, pops the fragment back stack when the state
 * says it was dismissed, and hands the state to either a tablet surface or a phone bottom sheet.
 * Both layouts draw SongInstructionsContainer, which measures the attachment list first and gives
 * the remaining height to the scrollable body: author header, optional video section and HTML
 * text. On the phone, one scroll state and one interaction flag are shared between the bottom
 * sheet and the body. Attachment taps go through openUrlInCustomTab, which reports the click to
 * the view model before opening the link.
 */
package ai.moises.ui.songintructions

import ai.moises.extension.trackInteraction
import ai.moises.scalaui.compose.theme.AppTypography
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.common.bottomSheet
import ai.moises.ui.common.rememberBooleanState
import ai.moises.ui.common.videoSection
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.activity.compose.BackHandler
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.internal.undo.Ix.IoKqnFN
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.fragment.compose.LocalFragment
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

/**
 * Shows a round 40dp avatar loaded with Coil next to the author's name, which is cut to one line
 * with an ellipsis.
 */
@Composable
fun AuthorHeader(
  authorUiState: AuthorUiState,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
  ) {
    // The image and both placeholders share this size and circle clip, so a failed or pending load
    // fills exactly the same slot as the loaded avatar.
    val avatarModifier =
      Modifier
        .size(40.dp)
        .clip(CircleShape)
    SubcomposeAsyncImage(
      model =
        ImageRequest
          .Builder(LocalContext.current)
          .data(authorUiState.avatarUrl)
          .crossfade(true)
          .allowHardware(false)
          .build(),
      contentDescription = null,
      modifier = avatarModifier.testTag("song_instructions_author_avatar"),
      loading = {
        AuthorAvatarPlaceHolder(modifier = avatarModifier)
      },
      error = {
        AuthorAvatarPlaceHolder(modifier = avatarModifier)
      },
    )
    Text(
      text = authorUiState.name,
      modifier = Modifier.testTag("song_instructions_author_name"),
      color = ScalaTheme.currentScalaColors.textPrimary,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = AppTypography.titleSmall,
    )
  }
}

/**
 * Parses an HTML string into styled text and shows it in a platform TextView, since the spans come
 * from the Android text framework.
 */
@Composable
fun HtmlContent(
  content: String,
  modifier: Modifier = Modifier,
) {
  // Keyed on content, so the HTML is parsed again only when the string changes, not on every
  // recomposition.
  val spanned =
    remember(content) { HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM) }
  AndroidView(
    factory = { context ->
      TextView(context).apply {
        text = spanned
        // Without this movement method, link spans in the parsed HTML would render but not respond
        // to taps.
        movementMethod = LinkMovementMethod.getInstance()
      }
    },
    modifier = modifier,
    update = {
      it.text = spanned
    },
  )
}

/**
 * Phone layout: the container sits inside a draggable bottom sheet that reports dismissal through
 * onDismiss.
 */
@Composable
fun PhoneSongInstructionsScreen(
  uiState: SongInstructionsUiState,
  modifier: Modifier = Modifier,
  onDismiss: (Boolean) -> Unit = {},
  onAttachmentClick: (AttachmentUiState) -> Unit = {},
  videoUiState: VideoUiState? = null,
  onVideoClick: () -> Unit = {},
) {
  // Created here rather than inside the container so the same scroll state and interaction flag
  // reach both the sheet and the scrolling body.
  val scrollState = rememberScrollState()
  val isVisible = rememberBooleanState()
  bottomSheet(
    modifier = modifier,
    topBar = {},
    lazyListState = scrollState,
    isDragging = isVisible.value,
    onUpdateDraggable = remember(onDismiss) { { onDismiss(it) } },
  ) {
    SongInstructionsContainer(
      uiState = uiState,
      onAttachmentClick = onAttachmentClick,
      scrollState = scrollState,
      isVisible = isVisible,
      videoUiState = videoUiState,
      onVideoClick = onVideoClick,
    )
  }
}

/**
 * Scrollable body: author header, a video card when one exists, then the HTML instructions.
 */
@Composable
internal fun SongInstructionsContent(
  authorUiState: AuthorUiState,
  content: String,
  modifier: Modifier = Modifier,
  scrollState: ScrollState = rememberScrollState(),
  isVisible: MutableState<Boolean> = rememberBooleanState(),
  videoUiState: VideoUiState? = null,
  onVideoClick: () -> Unit = {},
) {
  Column(
    modifier = modifier.verticalScroll(scrollState).pointerInput(Unit) { trackInteraction(isVisible) },
  ) {
    AuthorHeader(
      authorUiState = authorUiState,
    )
    // A null videoUiState leaves out the video card, and the HTML keeps its 24dp top padding
    // either way.
    if (videoUiState != null) {
      videoSection(
        imageUrl = videoUiState.thumbnailUrl,
        title = videoUiState.title,
        playTime = videoUiState.durationText,
        modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
        onClick = onVideoClick,
      )
    }
    HtmlContent(
      content = content,
      modifier = Modifier.padding(top = 24.dp).testTag("song_instructions_content"),
    )
  }
}

/**
 * Entry point; the view model is created through a Hilt assisted factory with songId, which may be
 * null.
 */
@Composable
fun SongInstructionsScreen(
  songId: String?,
  widthSizeClass: WindowWidthSizeClass,
  modifier: Modifier = Modifier,
  viewModel: SongInstructionsViewModel =
    hiltViewModel<SongInstructionsViewModel, SongInstructionsViewModel.Factory>(
      creationCallback = { factory -> factory.create(songId) },
    ),
  onDismiss: (Boolean) -> Unit = {},
  onBackClick: () -> Unit = {},
) {
  // collectAsState recomposes this screen on every new state from the view model.
  val uiState = viewModel.uiState.collectAsState()
  val isCompact = widthSizeClass == WindowWidthSizeClass.Compact
  val context = LocalContext.current
  val fragment = LocalFragment.current
  // Keyed on isDismissed, so it runs when the flag changes; the inner check skips the run where
  // the flag is false, and the view model is told only after the pop was requested.
  LaunchedEffect(uiState.value.isDismissed) {
    if (uiState.value.isDismissed) {
      fragment.parentFragmentManager.popBackStack()
      viewModel.onDismissHandled()
    }
  }
  // Only Compact width gets the bottom sheet; every other width class gets the centered tablet
  // surface.
  if (!isCompact) {
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center,
    ) {
      TabletSongInstructionsScreen(
        uiState = uiState.value,
        modifier = modifier,
        onAttachmentClick = { openUrlInCustomTab(viewModel, context, it.url) },
        onBackClick = onBackClick,
        videoUiState = uiState.value.videoUiState,
        onVideoClick = { viewModel.onVideoClick() },
      )
    }
  } else {
    PhoneSongInstructionsScreen(
      uiState = uiState.value,
      modifier = modifier,
      onDismiss = onDismiss,
      onAttachmentClick = { openUrlInCustomTab(viewModel, context, it.url) },
      videoUiState = uiState.value.videoUiState,
      onVideoClick = { viewModel.onVideoClick() },
    )
  }
}

/**
 * Plain filled box; its size and shape come entirely from the modifier the caller passes in.
 */
@Composable
internal fun AuthorAvatarPlaceHolder(modifier: Modifier = Modifier) {
  Box(
    modifier = modifier.background(ScalaTheme.currentScalaColors.fillSecondary),
  )
}

/**
 * Lists attachments as bordered rows with an icon, title and URL; the row index goes into the test
 * tags so each row can be found on its own.
 */
@Composable
internal fun NoteAttachments(
  attachments: List<AttachmentUiState>,
  modifier: Modifier = Modifier,
  onAttachmentClick: (AttachmentUiState) -> Unit = {},
) {
  Column(
    modifier = modifier.testTag("song_instructions_attachments"),
    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
  ) {
    attachments.forEachIndexed { index, attachment ->
      Row(
        modifier =
          Modifier
            .fillMaxWidth()
            .border(1.5.dp, ScalaTheme.currentScalaColors.fillSecondary, RoundedCornerShape(12.dp))
            .padding(10.dp)
            .clickable {
              onAttachmentClick(attachment)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
      ) {
        Box(
          modifier =
            Modifier
              .size(44.dp)
              .background(ScalaTheme.currentScalaColors.fillSecondary, RoundedCornerShape(8.dp))
              .testTag("song_instructions_attachment_icon_$index"),
          contentAlignment = Alignment.Center,
        ) {
          Image(
            painter = painterResource(2131231564),
            contentDescription = IoKqnFN.dWbPKgmQ,
            modifier = Modifier.size(24.dp),
          )
        }
        // The weight gives the text column whatever width the 44dp icon leaves, which is what lets
        // the long title and URL ellipsize.
        Column(
          modifier = Modifier.weight(1f, fill = true),
          verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
        ) {
          Text(
            text = attachment.title,
            modifier = Modifier.testTag("song_instructions_attachment_title_$index"),
            color = ScalaTheme.currentScalaColors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.labelLarge,
          )
          Text(
            text = attachment.url,
            modifier = Modifier.testTag("song_instructions_attachment_url_$index"),
            color = ScalaTheme.currentScalaColors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.bodySmall,
          )
        }
      }
    }
  }
}

@Composable
internal fun SongInstructionsContainer(
  uiState: SongInstructionsUiState,
  onAttachmentClick: (AttachmentUiState) -> Unit,
  scrollState: ScrollState = rememberScrollState(),
  isVisible: MutableState<Boolean> = rememberBooleanState(),
  videoUiState: VideoUiState? = null,
  onVideoClick: () -> Unit = {},
) {
  // Attachments are measured first so the scrollable content gets the remaining height
  SubcomposeLayout(modifier = Modifier.fillMaxWidth()) { constraints ->
    val looseConstraints = constraints.copy(minHeight = 0)
    // Min height is dropped so a child may be shorter than the parent's minimum, and attachments
    // are measured before the content so their height is known first.
    val attachmentPlaceables =
      subcompose("attachments") {
        NoteAttachments(
          attachments = uiState.attachmentsUiState,
          onAttachmentClick = onAttachmentClick,
        )
      }.map { it.measure(looseConstraints) }
    val attachmentsHeight = attachmentPlaceables.sumOf { it.height }
    // With a bounded height of 800 and attachments of 300, the content gets at most 500;
    // attachments of 900 give 0 rather than a negative limit. An unbounded height is passed
    // through unchanged.
    val contentMaxHeight =
      if (constraints.hasBoundedHeight) {
        (constraints.maxHeight - attachmentsHeight).coerceAtLeast(0)
      } else {
        constraints.maxHeight
      }
    val contentPlaceables =
      subcompose("content") {
        SongInstructionsContent(
          authorUiState = uiState.authorUiState,
          content = uiState.content,
          scrollState = scrollState,
          isVisible = isVisible,
          videoUiState = videoUiState,
          onVideoClick = onVideoClick,
        )
      }.map { it.measure(looseConstraints.copy(maxHeight = contentMaxHeight)) }
    val contentHeight = contentPlaceables.sumOf { it.height }
    // The layout is as tall as the two parts together, so with a short body the whole container
    // shrinks instead of filling the parent.
    layout(constraints.maxWidth, contentHeight + attachmentsHeight) {
      contentPlaceables.forEach { it.place(0, 0) }
      // Content goes at the top and attachments start right where it ends; a 500px body puts the
      // attachments at y = 500.
      attachmentPlaceables.forEach { it.place(0, contentHeight) }
    }
  }
}

/**
 * Tablet layout: a rounded surface whose container keeps its own default scroll state and
 * interaction flag.
 */
@Composable
fun TabletSongInstructionsScreen(
  uiState: SongInstructionsUiState,
  modifier: Modifier = Modifier,
  onAttachmentClick: (AttachmentUiState) -> Unit = {},
  onBackClick: () -> Unit = {},
  videoUiState: VideoUiState? = null,
  onVideoClick: () -> Unit = {},
) {
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(20.dp),
    color = ScalaTheme.currentScalaColors.backgroundPrimary,
  ) {
    // While this is composed, the system back press calls onBackClick instead of the default back
    // handling.
    BackHandler(onBack = onBackClick)
    SongInstructionsContainer(
      uiState = uiState,
      onAttachmentClick = onAttachmentClick,
      videoUiState = videoUiState,
      onVideoClick = onVideoClick,
    )
  }
}

/**
 * Sends the branded media click event first, then opens the URL in a Custom Tab whose toolbar and
 * navigation bar are black.
 */
fun openUrlInCustomTab(
  viewModel: SongInstructionsViewModel,
  context: Context,
  url: String,
) {
  viewModel.sendBrandedMediaClickedEvent(url)
  val colorSchemeParams =
    CustomTabColorSchemeParams
      .Builder()
      .setToolbarColor(Color.BLACK)
      .setNavigationBarColor(Color.BLACK)
      .build()
  val customTabsIntent =
    CustomTabsIntent
      .Builder()
      .setDefaultColorSchemeParams(colorSchemeParams)
      .build()
  // The event has already been sent by this point, so it is recorded even if no app can handle the
  // parsed URI.
  customTabsIntent.launchUrl(context, Uri.parse(url))
}
