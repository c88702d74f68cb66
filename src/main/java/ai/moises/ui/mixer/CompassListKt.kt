/*
 * Renders song chords as a horizontal row of compasses, each a row of beat cells, followed by a
 * lock tile, with an optional capo hint below. CompassList owns the scroll state and passes it
 * down through BeatsList, BeatsScrollList, CompassesListContainer and CompassesList to a LazyRow.
 * That LazyRow holds one CompassItem per compass, each made of BeatItem cells, plus one trailing
 * LockItem. BeatsList picks cell sizes from the density and reports through onLockVisibilityChange
 * whether the lock tile is the last visible item. CompassList first jumps to the start and only
 * then animates to currentIndex whenever that index changes.
 */
package ai.moises.ui.mixer

import ai.moises.R
import ai.moises.data.model.BeatType
import ai.moises.extension.isCompact
import ai.moises.extension.numberPlaceholderRegex
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.common.ActionMessage
import ai.moises.ui.common.chord.LargeChordItem
import ai.moises.ui.common.chord.SmallChordItem
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import density.ImmutableDensity
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

/**
 * Square tile that ends the compass row. isLocked only changes its corner radius (2dp when locked,
 * 4dp otherwise); the tile is shown whether or not the list is locked. onVisibilityChange gets the
 * coordinates' isAttached flag each time the tile is positioned. The same callback is also fed by
 * the derived check in BeatsList, so it can receive values from both sources.
 */
@Composable
fun LockItem(
    isLocked: Boolean,
    width: Dp,
    height: Dp,
    onClick: () -> Unit,
    onVisibilityChange: (Boolean) -> Unit,
) {
    val borderRadius = remember(isLocked) { if (isLocked) 2.dp else 4.dp }
    Box(
        modifier = Modifier
            .size(width = width, height = height)
            .clip(RoundedCornerShape(borderRadius))
            .background(ScalaTheme.colors.iconBackground)
            .clickable { onClick() }
            .onGloballyPositioned { onVisibilityChange(it.isAttached) }
            .testTag("chord_lock"),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_lock_closed),
            contentDescription = "",
        )
    }
}

/**
 * One beat cell. index is used only to build the test tag: compass 2, beat 3 gives
 * "chord_item_2_3". isDetailView picks LargeChordItem with 10sp text; otherwise SmallChordItem
 * gets 16sp text.
 */
@Composable
fun BeatItem(
    index: String,
    chordItem: BeatUiState,
    width: Dp,
    height: Dp,
    onClick: (chordItem: BeatUiState) -> Unit,
    isDetailView: Boolean,
) {
    val textSize = if (isDetailView) 10.sp else 16.sp
    // Passed as a composable lambda rather than a finished node, so the chosen item component
    // composes the chord label itself.
    val chordText = @Composable {
        ChordText(
            chordUiState = chordItem,
            textSizeSp = textSize,
        )
    }

    // The click hands back this beat's own state, so callers know which beat was tapped without
    // tracking indices.
    val beatCellModifier = Modifier
        .size(width = width, height = height)
        .clickable { onClick(chordItem) }
        .testTag("chord_item_$index")

    if (isDetailView) {
        // A repeated chord gets the background and divider colors at half alpha, so it reads
        // fainter than a new chord. A beat whose beatType is DownBeat is flagged as the start of a
        // downbeat.
        LargeChordItem(
            chordItemText = chordText,
            chordUiState = chordItem.chord,
            isStartDownBeat = chordItem.beatType == BeatType.DownBeat,
            backgroundColor = if (chordItem.isRepeatedChord) {
                ScalaTheme.colors.primaryBackground.copy(alpha = 0.5f)
            } else {
                ScalaTheme.colors.primaryBackground
            },
            borderColor = if (chordItem.isRepeatedChord) {
                ScalaTheme.colors.divider.copy(alpha = 0.5f)
            } else {
                ScalaTheme.colors.divider
            },
            modifier = beatCellModifier,
        )
    } else {
        // Same color and downbeat rules as the large branch; only the component and text size
        // differ.
        SmallChordItem(
            chordItemText = chordText,
            chordUiState = chordItem.chord,
            isStartDownBeat = chordItem.beatType == BeatType.DownBeat,
            backgroundColor = if (chordItem.isRepeatedChord) {
                ScalaTheme.colors.primaryBackground.copy(alpha = 0.5f)
            } else {
                ScalaTheme.colors.primaryBackground
            },
            borderColor = if (chordItem.isRepeatedChord) {
                ScalaTheme.colors.divider.copy(alpha = 0.5f)
            } else {
                ScalaTheme.colors.divider
            },
            modifier = beatCellModifier,
        )
    }
}

/**
 * One compass, with its beats laid out in order and 2dp apart, the same gap the LazyRow puts
 * between compasses. id is the compass's position in the list and feeds each beat's test tag.
 */
@Composable
fun CompassItem(
    id: Long,
    beats: List<BeatUiState>,
    width: Dp,
    height: Dp,
    onBeatClick: (BeatUiState) -> Unit,
    isDetailView: Boolean,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        beats.forEachIndexed { index, beat ->
            BeatItem(
                index = "${id}_$index",
                chordItem = beat,
                width = width,
                height = height,
                onClick = onBeatClick,
                isDetailView = isDetailView,
            )
        }
    }
}

/**
 * Animated capo hint that expands with a low-stiffness spring when isVisible turns true and
 * shrinks when it turns false. Tapping the text calls closeCapoFretView, which does nothing by
 * default.
 */
@Composable
fun CapoFretView(
    isVisible: Boolean,
    capo: Int,
    modifier: Modifier = Modifier,
    closeCapoFretView: () -> Unit = {},
) {
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = expandVertically(
            animationSpec = spring(
                stiffness = Spring.StiffnessLow,
                visibilityThreshold = IntSize.VisibilityThreshold,
            ),
        ),
        exit = shrinkVertically(),
    ) {
        CapoShortcutText(
            capo = capo,
            modifier = Modifier.clickable(onClick = closeCapoFretView),
        )
    }
}

@Composable
fun CapoShortcutText(
    capo: Int,
    modifier: Modifier,
) {
    // The resource holds "label:value template"; the template's number placeholder gets the capo.
    val parts = stringResource(R.string.mixer_music_detail_capo_fret_shortcut_text).split(":")
    // The resource must contain at least one colon, or parts[1] throws; any text after a second
    // colon is dropped.
    val label = parts[0]
    val valueTemplate = parts[1]
    val text = buildAnnotatedString {
        // The label is drawn in the secondary text color and the value in the divider color,
        // giving a two-tone line.
        withStyle(SpanStyle(color = ScalaTheme.colors.textSecondary)) {
            append("$label: ")
        }
        withStyle(SpanStyle(color = ScalaTheme.colors.divider)) {
            // The capo is formatted for the default locale, so the digits follow the user's number
            // format.
            val formattedCapo = NumberFormat.getInstance(Locale.getDefault()).format(capo)
            // Regex.replace substitutes every match of the placeholder pattern, not only the
            // first.
            append(numberPlaceholderRegex.replace(valueTemplate, formattedCapo))
        }
    }
    Text(
        text = text,
        modifier = modifier,
        style = ScalaTheme.typography.bodySmall,
    )
}

/**
 * Parameter names differ from their roles. As BeatsList passes them, width carries the width
 * fraction, isVisible the lock flag, height the item width and spaceWidth the item height.
 */
@Composable
fun BeatsScrollList(
    modifier: Modifier,
    width: Float,
    isVisible: Boolean,
    height: Dp,
    listScrollState: LazyListState,
    chords: CompassesUiState,
    spaceWidth: Dp,
    onBeatClick: (BeatUiState) -> Unit,
    isDetailView: Boolean,
    onListPress: () -> Unit,
    onChordItemChange: (Boolean) -> Unit,
    contentColor: Color = ScalaTheme.colors.textPrimary,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // height serves as both the end padding and the item width, so the row ends with blank
        // space one cell wide after the lock tile.
        CompassesListContainer(
            fraction = width,
            listState = listScrollState,
            endPadding = height,
            compasses = chords,
            itemWidth = height,
            itemHeight = spaceWidth,
            onBeatClick = onBeatClick,
            isLocked = isVisible,
            isDetailView = isDetailView,
            onLockClick = onListPress,
            onLockVisibilityChange = onChordItemChange,
            contentColor = contentColor,
        )
    }
}

@Composable
fun CompassesListContainer(
    fraction: Float,
    listState: LazyListState,
    endPadding: Dp,
    compasses: CompassesUiState,
    itemWidth: Dp,
    itemHeight: Dp,
    onBeatClick: (BeatUiState) -> Unit,
    isLocked: Boolean,
    isDetailView: Boolean,
    onLockClick: () -> Unit,
    onLockVisibilityChange: (Boolean) -> Unit,
    contentColor: Color,
) {
    // Limits the list to the given fraction of the available width; 1f uses the full width.
    ConstraintLayout(modifier = Modifier.fillMaxWidth(fraction)) {
        CompassesList(
            listState = listState,
            endPadding = endPadding,
            compasses = compasses.beats,
            itemWidth = itemWidth,
            itemHeight = itemHeight,
            onBeatClick = onBeatClick,
            isDetailView = isDetailView,
            isLocked = isLocked,
            onLockClick = onLockClick,
            onLockVisibilityChange = onLockVisibilityChange,
        )
    }
}

@Composable
fun CompassesList(
    listState: LazyListState,
    endPadding: Dp,
    compasses: List<List<BeatUiState>>,
    itemWidth: Dp,
    itemHeight: Dp,
    onBeatClick: (BeatUiState) -> Unit,
    isDetailView: Boolean,
    isLocked: Boolean,
    onLockClick: () -> Unit,
    onLockVisibilityChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Item indices run from 0 to n-1 for the n compasses, and the lock tile is item n; BeatsList
    // compares against that index.
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(start = 20.dp, end = endPadding),
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each LazyRow item is a whole compass, so scrolling by index, as CompassList does with
        // currentIndex, moves compass by compass rather than beat by beat.
        itemsIndexed(compasses) { index, beats ->
            CompassItem(
                id = index.toLong(),
                beats = beats,
                width = itemWidth,
                height = itemHeight,
                onBeatClick = onBeatClick,
                isDetailView = isDetailView,
            )
        }
        // Added in every case, even when the compass list is empty or unlocked.
        item {
            LockItem(
                isLocked = isLocked,
                width = itemWidth,
                height = itemHeight,
                onClick = onLockClick,
                onVisibilityChange = onLockVisibilityChange,
            )
        }
    }
}

/**
 * Sizes cells by density. A null or non-compact density gives 72 by 60dp cells; a compact one
 * gives 56 by 48dp and also switches the cells to the detail layout.
 */
@Composable
fun BeatsList(
    compasses: CompassesUiState,
    modifier: Modifier = Modifier,
    listScrollState: LazyListState = rememberLazyListState(),
    isLocked: Boolean = false,
    onBeatClick: (BeatUiState) -> Unit = {},
    onLockClick: () -> Unit = {},
    onLockVisibilityChange: (Boolean) -> Unit = {},
    fraction: Float = 1f,
    density: ImmutableDensity? = null,
    contentColor: Color = ScalaTheme.colors.textPrimary,
) {
    val isCompact = density != null && density.value.isCompact()
    val itemWidth = remember(isCompact) { if (isCompact) 56.dp else 72.dp }
    val itemHeight = remember(isCompact) { if (isCompact) 48.dp else 60.dp }

    // Reading layoutInfo during composition makes this composable recompose when the visible items
    // change, which refreshes the remember key below.
    val lastVisibleItem = listScrollState.layoutInfo.visibleItemsInfo.lastOrNull()
    // The derived state is recreated whenever the last visible item, isLocked or the compass count
    // changes. LaunchedEffect is keyed on that State object, so it relaunches and reports the value
    // after each such change.
    val isLockVisible = remember(lastVisibleItem, isLocked, compasses.beats.size) {
        derivedStateOf {
            // The lock tile's index equals the compass count: with 4 compasses it is item 4. So
            // this is true only while locked and with that tile as the last item on screen.
            isLocked && listScrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == compasses.beats.size
        }
    }
    LaunchedEffect(isLockVisible) {
        onLockVisibilityChange(isLockVisible.value)
    }

    // With no compasses and a lock in place, a tappable message replaces the row entirely; tapping
    // it calls onLockClick.
    if (compasses.beats.isEmpty() && isLocked) {
        ActionMessage(
            height = itemHeight,
            onClick = onLockClick,
            text = stringResource(R.string.mixer_chords_locked_message),
        )
    } else {
        // isDetailView is driven by isCompact, so compact screens get the large-item layout with
        // smaller text.
        BeatsScrollList(
            modifier = modifier,
            width = fraction,
            isVisible = isLocked,
            height = itemWidth,
            listScrollState = listScrollState,
            chords = compasses,
            spaceWidth = itemHeight,
            onBeatClick = onBeatClick,
            isDetailView = isCompact,
            onListPress = onLockClick,
            onChordItemChange = onLockVisibilityChange,
            contentColor = contentColor,
        )
    }
}

/**
 * isVisible shows or hides the list and, together with a positive capo, the capo hint. spaceWidth
 * is the width fraction for both.
 */
@Composable
fun CompassList(
    compasses: CompassesUiState,
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    currentIndex: Int = 0,
    isLocked: Boolean = false,
    onItemClick: (chordItem: BeatUiState) -> Unit = {},
    onLockChanged: () -> Unit = {},
    onLockVisibilityChange: (Boolean) -> Unit = {},
    closeCapoFretView: () -> Unit = {},
    spaceWidth: Float = 1f,
    density: ImmutableDensity? = null,
    contentColor: Color = ScalaTheme.colors.textPrimary,
) {
    val listScrollState = rememberLazyListState()
    // Set once the initial jump to item 0 has finished; it holds back the animated scroll until
    // then.
    var firstScroll by remember { mutableStateOf(value = false) }
    val coroutineScope = rememberCoroutineScope()

    // A capo of 0 or a hidden list keeps the hint hidden.
    val isCapoFretVisible = (compasses.capo > 0 && isVisible)

    // Keyed on the remembered state, so it runs once per state instance: it jumps to the first
    // compass without animation, then sets the flag. The launch uses the composition's scope, so
    // the jump is not cancelled if this effect is.
    LaunchedEffect(listScrollState) {
        coroutineScope.launch {
            listScrollState.scrollToItem(0)
            firstScroll = true
        }
    }
    // Restarts on each currentIndex change, and once more when firstScroll turns true. An index
    // set before the initial jump is therefore still animated to afterward, and a new index
    // cancels an animation already running.
    LaunchedEffect(currentIndex, firstScroll) {
        if (firstScroll) {
            listScrollState.animateScrollToItem(currentIndex)
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The list expands with the same spring as the capo hint and shrinks when hidden; the hint
        // sits below it in the column.
        AnimatedVisibility(
            visible = isVisible,
            enter = expandVertically(
                animationSpec = spring(
                    stiffness = Spring.StiffnessLow,
                    visibilityThreshold = IntSize.VisibilityThreshold,
                ),
            ),
            exit = shrinkVertically(),
        ) {
            BeatsList(
                compasses = compasses,
                modifier = modifier,
                listScrollState = listScrollState,
                isLocked = isLocked,
                onBeatClick = onItemClick,
                onLockClick = onLockChanged,
                onLockVisibilityChange = onLockVisibilityChange,
                fraction = spaceWidth,
                density = density,
                contentColor = contentColor,
            )
        }

        CapoFretView(
            isVisible = isCapoFretVisible,
            capo = compasses.capo,
            modifier = Modifier.fillMaxWidth(spaceWidth),
            closeCapoFretView = closeCapoFretView,
        )
    }
}
