/*
 * Draws a vertical list of song measures, each a row of chord cells, with an optional lyrics line
 * above each row. While data is null it shows a shimmering placeholder instead, and when the list
 * is empty and locked it shows a tappable lock message. ChordsGrid owns the LazyListState and
 * starts two long-running effects. They turn snapshot flows of the list's layout and scroll state
 * into a "can scroll" flag and a scroll direction. Those values go to the caller and also decide
 * whether moving to the current measure jumps or animates. Each measure is drawn by CompassItem,
 * which maps every beat to a chord cell, a spacer or a lock cell.
 */
package ai.moises.ui.chordsgrid

import ai.moises.R
import ai.moises.data.model.BeatType
import ai.moises.extension.ScrollDirection
import ai.moises.extension.isCompactWidth
import ai.moises.scalaui.compose.theme.AccentContainer
import ai.moises.scalaui.compose.theme.OnAccentContainer
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.scalaui.compose.utils.placeholder.placeholder as shimmerPlaceholder
import ai.moises.ui.common.chord.ChordCell
import ai.moises.ui.common.chord.CompactChordCell
import ai.moises.ui.mixer.CountActionButton
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.animation.KC.dvMQJtnwm
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Picks one of three bodies from compasses: null shows the placeholder, and an empty list with
 * isLocked shows the lock message. Anything else, including an empty list that is not locked, goes
 * to ChordsGridList. Both scroll effects are keyed only on listState, so each starts once and
 * keeps collecting until the composable leaves composition.
 */
@Composable
fun ChordsGrid(
    compasses: List<GridItemUiState>? = null,
    currentCompassIndex: Int = 0,
    badgeCount: Int = 0,
    bottomPadding: Dp = 0.dp,
    onBeatClick: (Long) -> Unit = {},
    onLockClick: () -> Unit = {},
    onBadgeClick: () -> Unit = {},
    onCanScrollChange: (Boolean) -> Unit = {},
    onScrollDirectionChange: (ScrollDirection) -> Unit = {},
    widthSizeClass: Int = 0,
    isLocked: Boolean = false,
    showBetaLabel: Boolean = false,
    showLyrics: Boolean = false,
    lockMessage: String = "",
    onScrollingChange: (Boolean) -> Unit = {},
) {
    val listState = rememberLazyListState()
    // Holds the latest value reported by handleCanScrollChange. It is also a key of the
    // positioning effect below, so a change from false to true reruns that effect and animates to
    // the current measure.
    val canScroll = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Marks that the list has not been positioned yet, so the first positioning jumps straight to
    // the item instead of animating from the top.
    val isFirstScroll = remember { mutableStateOf(true) }
    val showBadgeButton = badgeCount > 0
    // The remember block runs only on first composition, so the caller is told once that scrolling
    // is off, before any scroll event arrives.
    val isScrolling = remember {
        onScrollingChange(false)
        mutableStateOf(false)
    }

    LaunchedEffect(listState) {
        handleCanScrollChange(listState, scope) { value ->
            canScroll.value = value
            onCanScrollChange(value)
        }
    }
    LaunchedEffect(listState) {
        handleScrollStates(
            scope,
            listState,
            { direction ->
                onScrollDirectionChange(direction)
                // Only transitions reach onScrollingChange. For example, ScrollingDown followed by
                // ScrollingUp keeps scrolling true and makes no extra call, while the next Idle
                // flips it to false with a single call.
                val scrolling = direction != ScrollDirection.Idle
                if (isScrolling.value != scrolling) {
                    isScrolling.value = scrolling
                    onScrollingChange(scrolling)
                }
            },
            { scrolling -> isScrolling.value = scrolling },
        )
    }
    // Reruns whenever the current index or canScroll changes. The first run jumps even if the list
    // cannot scroll yet. Later runs animate only when canScroll is true, so a list that fits
    // inside the viewport is left where it is.
    LaunchedEffect(currentCompassIndex, canScroll.value) {
        if (isFirstScroll.value) {
            listState.scrollToItem(currentCompassIndex)
            isFirstScroll.value = false
        } else if (canScroll.value) {
            listState.animateScrollToItem(currentCompassIndex)
        }
    }

    Column {
        // The badge button is shown only while badgeCount is above zero.
        CountActionButton(showBadgeButton, badgeCount, onClick = onBadgeClick)
        if (compasses == null) {
            AnimatedVisibility(visible = true, enter = fadeIn(), exit = fadeOut()) {
                ChordsGridListPlaceholder(bottomPadding, showBetaLabel, showLyrics, widthSizeClass)
            }
        } else if (compasses.isEmpty() && isLocked) {
            // Crossfades when lockMessage changes, and tapping the text calls onLockClick.
            AnimatedContent(targetState = lockMessage, label = "lock-message") { message ->
                Text(text = message, modifier = Modifier.clickable(onClick = onLockClick))
            }
        } else {
            ChordsGridList(
                listState = listState,
                bottomPadding = bottomPadding,
                compasses = compasses,
                showLyrics = showLyrics,
                onBeatClick = onBeatClick,
                onLockClick = onLockClick,
                widthSizeClass = widthSizeClass,
            )
        }
    }
}

@Composable
fun ChordsGridList(
    listState: LazyListState,
    bottomPadding: Dp,
    compasses: List<GridItemUiState>,
    showLyrics: Boolean = false,
    onBeatClick: (Long) -> Unit,
    onLockClick: () -> Unit,
    widthSizeClass: Int,
) {
    val spacing = 4.dp
    // Only the first row receives this top padding, so compact layouts get 16dp above the first
    // measure and wider layouts get none.
    val topPadding = remember(widthSizeClass) { if (isCompactWidth(widthSizeClass)) 16.dp else 0.dp }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = bottomPadding + 32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
    ) {
        itemsIndexed(compasses) { index, compass ->
            Column(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = if (index == 0) topPadding else 0.dp,
                    end = 20.dp,
                ),
            ) {
                // The lyrics line is highlighted with the same wasPlayed flag that selects the
                // measure's chord cells, so text and cells change color together.
                if (showLyrics) {
                    LyricsTextItem(
                        item = compass.lyrics,
                        widthSizeClass = widthSizeClass,
                        isHighlighted = compass.wasPlayed,
                    )
                }
                // The 28dp minimum keeps a row whose beats are all spacers from collapsing to zero
                // height.
                CompassItem(
                    spacing = spacing,
                    compass = compass,
                    modifier = Modifier.heightIn(min = 28.dp),
                    onBeatClick = onBeatClick,
                    onLockClick = onLockClick,
                    widthSizeClass = widthSizeClass,
                )
            }
        }
    }
}

/**
 * A null beat renders empty text in full-opacity colors; the placeholders use this. Repeated
 * chords have their text and subtext drawn at half alpha. The background color animates between
 * the normal and selected theme colors from isSelected. The active state comes separately from
 * beat.isSelected.
 */
@Composable
fun GridBeat(beat: ChordBeat?, modifier: Modifier = Modifier, widthSizeClass: Int, isSelected: Boolean = false) {
    val chordText: @Composable () -> Unit = {
        Text(text = beat?.chord.orEmpty())
    }
    val textColor = if (beat != null && beat.isRepeatedChord) {
        ScalaTheme.colors.chordText.copy(alpha = 0.5f)
    } else {
        ScalaTheme.colors.chordText
    }
    val subtextColor = if (beat != null && beat.isRepeatedChord) {
        ScalaTheme.colors.chordSubtext.copy(alpha = 0.5f)
    } else {
        ScalaTheme.colors.chordSubtext
    }
    val targetBackgroundColor = if (isSelected) {
        ScalaTheme.colors.chordBackgroundSelected
    } else {
        ScalaTheme.colors.chordBackground
    }
    val backgroundColor by animateColorAsState(targetBackgroundColor, label = dvMQJtnwm.tENhAJ)
    // The width class chooses between the compact and regular cell, and both receive the same
    // content and colors.
    if (isCompactWidth(widthSizeClass)) {
        CompactChordCell(
            content = chordText,
            isActive = beat != null && beat.isSelected,
            modifier = modifier,
            isDownBeat = beat?.type == BeatType.DownBeat,
            contentColor = textColor,
            secondaryContentColor = subtextColor,
            backgroundColor = backgroundColor,
        )
    } else {
        ChordCell(
            content = chordText,
            isActive = beat != null && beat.isSelected,
            modifier = modifier,
            isDownBeat = beat?.type == BeatType.DownBeat,
            contentColor = textColor,
            secondaryContentColor = subtextColor,
            backgroundColor = backgroundColor,
        )
    }
}

@Composable
fun GridLockItem(type: BeatType?, modifier: Modifier = Modifier) {
    val isDownBeat = type == BeatType.DownBeat
    CompactChordCell(
        content = { Icon(painter = painterResource(R.drawable.ic_lock), contentDescription = null) },
        isActive = false,
        modifier = modifier.testTag("grid_lock_item"),
        isDownBeat = isDownBeat,
    )
}

@Composable
fun BetaLabel(modifier: Modifier = Modifier, visible: Boolean = false) {
    // Grows in with a low-stiffness spring when visible turns true and shrinks out when it turns
    // false.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = expandIn(spring(stiffness = Spring.StiffnessLow, visibilityThreshold = IntSize.VisibilityThreshold)),
        exit = shrinkOut(),
    ) {
        BetaTag()
    }
}

@Composable
fun BetaTag() {
    Box(
        modifier = Modifier
            .padding(start = 8.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(AccentContainer),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.feature_beta),
            modifier = Modifier.padding(2.dp),
            color = OnAccentContainer,
            style = ScalaTheme.typography.tag,
        )
    }
}

@Composable
fun ChordsGridListPlaceholder(
    bottomPadding: Dp,
    showBetaLabel: Boolean = false,
    showLyrics: Boolean = false,
    widthSizeClass: Int,
) {
    val spacing = 4.dp
    // Both paddings apply only to compact widths. The 68dp end inset keeps the fake lyrics bar
    // short of the row's right edge.
    val lyricsEndPadding = remember(widthSizeClass) { if (isCompactWidth(widthSizeClass)) 68.dp else 0.dp }
    val horizontalPadding = remember(widthSizeClass) { if (isCompactWidth(widthSizeClass)) 20.dp else 0.dp }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 32.dp + bottomPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
    ) {
        // The beta label sits as the first item, so it scrolls away with the placeholder rows.
        item { BetaLabel(visible = showBetaLabel) }
        // A fixed seven placeholder rows are drawn, whatever height is available.
        items(count = 7) {
            Column(modifier = Modifier.padding(horizontal = horizontalPadding)) {
                if (showLyrics) {
                    LyricsPlaceholder(modifier = Modifier.padding(end = lyricsEndPadding), height = 20.dp)
                }
                CompassPlaceholder(spacing = spacing, widthSizeClass = widthSizeClass)
            }
        }
    }
}

@Composable
fun CompassItem(
    spacing: Dp,
    compass: GridItemUiState,
    modifier: Modifier = Modifier,
    onBeatClick: (Long) -> Unit = {},
    onLockClick: () -> Unit = {},
    widthSizeClass: Int,
) {
    // Every visible beat takes weight 1 and therefore an equal share of the row. With four beats
    // and 4dp spacing, each cell is (width − 12dp) / 4 wide. The aspect ratio then sets its
    // height: at 1.25, an 80dp cell is 64dp tall.
    val aspectRatio = remember(widthSizeClass) { if (isCompactWidth(widthSizeClass)) 1.25f else 1.2f }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Empty beats keep their slot as a weighted spacer. Beat kinds not matched here add
        // nothing, so the remaining cells widen to fill the row. Tapping a chord reports its
        // timePosition, and tapping a lock cell calls onLockClick.
        for (item in compass.compass.beats) {
            when (item) {
                is ChordBeat -> GridBeat(
                    beat = item,
                    modifier = Modifier
                        .weight(1f, true)
                        .aspectRatio(aspectRatio)
                        .clickable { onBeatClick(item.timePosition) },
                    widthSizeClass = widthSizeClass,
                    isSelected = compass.wasPlayed,
                )

                is EmptyBeat -> Spacer(Modifier.weight(1f, true))

                is LockBeat -> GridLockItem(
                    type = item.type,
                    modifier = Modifier
                        .weight(1f, true)
                        .aspectRatio(aspectRatio)
                        .clickable { onLockClick() },
                )

                else -> {}
            }
        }
    }
}

@Composable
fun CompassPlaceholder(spacing: Dp, widthSizeClass: Int, modifier: Modifier = Modifier) {
    // A placeholder row shows 4 cells on compact widths and 8 otherwise, each with the same aspect
    // ratio as real cells.
    val aspectRatio = remember(widthSizeClass) { if (isCompactWidth(widthSizeClass)) 1.25f else 1.2f }
    val beatsCount = if (isCompactWidth(widthSizeClass)) 4 else 8
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(beatsCount) {
            GridBeat(
                beat = null,
                modifier = Modifier
                    .weight(1f, true)
                    .aspectRatio(aspectRatio)
                    .shimmerPlaceholder(visible = true, shape = RoundedCornerShape(4.dp)),
                widthSizeClass = widthSizeClass,
            )
        }
    }
}

@Composable
fun LyricsPlaceholder(modifier: Modifier = Modifier, height: Dp) {
    // The fraction starts at 0, an empty bar, and is set once after the first composition to
    // Random.nextFloat(), a value in [0, 1). Each placeholder line therefore gets its own stable
    // length.
    val widthFraction = remember { mutableFloatStateOf(0f) }
    LaunchedEffect(Unit) {
        widthFraction.floatValue = Random.nextFloat()
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .fillMaxWidth(widthFraction.floatValue)
                .height(height)
                .shimmerPlaceholder(visible = true, shape = CircleShape),
        )
    }
}

@Composable
fun LyricsText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    color: Color = ScalaTheme.colors.lyricsTextHighlighted,
) {
    // Animates between old and new text whenever the string changes, keyed on the text value
    // itself.
    AnimatedContent(targetState = text, modifier = modifier, label = "text-lyrics") { value ->
        Text(text = value, color = color, style = style)
    }
}

@Composable
fun LyricsTextItem(
    item: ChordsGridState?,
    modifier: Modifier = Modifier,
    widthSizeClass: Int,
    isHighlighted: Boolean = false,
) {
    // Only the Available state carries text. The loading state shows a shimmering bar, and every
    // other state, null included, hides the line.
    val isLine = item is Available
    val lyricsText = (item as? Available)?.text ?: ""
    val isLoading = item is LyricsLoadingUiState
    // Padding collapses to 0dp when there is no text and nothing is loading. Otherwise it is 8dp
    // top and 16dp bottom on compact widths, and 12dp for both on wider ones. Both values animate
    // between changes.
    val topPadding by animateDpAsState(
        if (lyricsText.isBlank() && !isLoading) 0.dp else if (isCompactWidth(widthSizeClass)) 8.dp else 12.dp,
        label = "top-padding",
    )
    val bottomPadding by animateDpAsState(
        if (lyricsText.isBlank() && !isLoading) 0.dp else if (isCompactWidth(widthSizeClass)) 16.dp else 12.dp,
        label = "bottom-padding",
    )
    var textModifier: Modifier = Modifier
    // An Available line with blank text stays visible but wraps its content, and the 24dp minimum
    // height below still applies.
    if (lyricsText.isBlank() && !isLoading) {
        textModifier = textModifier.wrapContentHeight()
    }
    val isVisible = isLine || isLoading
    val placeholderHeight = remember(widthSizeClass) { if (isCompactWidth(widthSizeClass)) 24.dp else 30.dp }
    // The style is remembered per width class only, so a theme typography change is not picked up
    // until widthSizeClass changes.
    val textStyle = remember(widthSizeClass) {
        if (isCompactWidth(widthSizeClass)) {
            ScalaTheme.typography.lyricsCompact
        } else {
            ScalaTheme.typography.lyrics
        }
    }
    val textColor by animateColorAsState(
        if (isHighlighted) ScalaTheme.colors.lyricsTextHighlighted else ScalaTheme.colors.lyricsText,
        label = "textColor",
    )
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier
            .heightIn(min = 24.dp)
            .padding(top = topPadding, bottom = bottomPadding),
        enter = expandIn(spring(stiffness = Spring.StiffnessLow, visibilityThreshold = IntSize.VisibilityThreshold)),
        exit = shrinkOut(),
    ) {
        if (isLoading) {
            LyricsPlaceholder(height = placeholderHeight)
        } else {
            LyricsText(text = lyricsText, modifier = textModifier, style = textStyle, color = textColor)
        }
    }
}

/**
 * Combines five snapshot flows of the list's layout into one flag. The flag is true when there are
 * items and the list is scrolled past the top, or the visible items are taller than the viewport.
 * For example, index 0 and offset 0 with 900px of visible items in a 1200px viewport gives false,
 * while 1300px gives true. Item spacing is not counted in the height sum. stateIn suspends until
 * the first value and drops repeated equal values, so the callback sees the initial value and then
 * only changes. The collection itself never completes.
 */
suspend fun handleCanScrollChange(
    listState: LazyListState,
    scope: CoroutineScope,
    onCanScrollChange: (Boolean) -> Unit,
) {
    val firstVisibleItemIndex = snapshotFlow { listState.firstVisibleItemIndex }
    val firstVisibleItemScrollOffset = snapshotFlow { listState.firstVisibleItemScrollOffset }
    val totalItemsCount = snapshotFlow { listState.layoutInfo.totalItemsCount }
    val visibleItemsHeight = snapshotFlow { listState.layoutInfo.visibleItemsInfo.sumOf { it.size } }
    val viewPortHeight = snapshotFlow {
        listState.layoutInfo.viewportEndOffset - listState.layoutInfo.viewportStartOffset
    }
    listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
    combine(
        firstVisibleItemIndex,
        firstVisibleItemScrollOffset,
        totalItemsCount,
        visibleItemsHeight,
        viewPortHeight,
    ) { index, scrollOffset, itemsCount, itemsHeight, viewportHeight ->
        itemsCount > 0 && (index > 0 || scrollOffset > 0 || itemsHeight > viewportHeight)
    }.stateIn(scope).collectLatest { canScroll ->
        onCanScrollChange(canScroll)
    }
}

/**
 * Never returns normally, because collecting a StateFlow never completes; cancelling the effect is
 * the only way out. combine emits only after each of the four sources has produced a value,
 * including the interaction stream. The interaction value itself is ignored and only triggers
 * recomputation. previousIndex and previousScrollOffset are updated only inside the transform,
 * which runs sequentially for the single collector.
 */
suspend fun handleScrollStates(
    scope: CoroutineScope,
    listState: LazyListState,
    onScrollDirectionChange: (ScrollDirection) -> Unit,
    onScrollStateChange: (Boolean) -> Unit,
): Nothing {
    val jobRef = Ref.ObjectRef<Job?>()
    val isScrollInProgressFlow = snapshotFlow { listState.isScrollInProgress }
    val firstVisibleItemIndexFlow = snapshotFlow { listState.firstVisibleItemIndex }
    val firstVisibleItemScrollOffsetFlow = snapshotFlow { listState.firstVisibleItemScrollOffset }
    var previousIndex = listState.firstVisibleItemIndex
    var previousScrollOffset = listState.firstVisibleItemScrollOffset
    var scrollDirection = ScrollDirection.Idle
    var scrollDelta = 0
    val scrollStates = combine(
        isScrollInProgressFlow,
        firstVisibleItemIndexFlow,
        firstVisibleItemScrollOffsetFlow,
        listState.interactionSource.interactions,
    ) { isScrollInProgress, index, scrollOffset, _ ->
        scrollDelta = if (index == previousIndex) scrollOffset - previousScrollOffset else index - previousIndex
        scrollDirection = when {
            !isScrollInProgress -> ScrollDirection.Idle
            scrollDelta > 0 -> ScrollDirection.ScrollingDown
            scrollDelta < 0 -> ScrollDirection.ScrollingUp
            else -> scrollDirection
        }
        previousIndex = index
        previousScrollOffset = scrollOffset
        scrollDirection
    }.stateIn(scope)
    // The collector gets both callbacks together with the shared job reference and the scope
    // passed in by ChordsGrid.
    scrollStates.collect(ScrollDirectionCollector(onScrollDirectionChange, onScrollStateChange, jobRef, scope))
}
