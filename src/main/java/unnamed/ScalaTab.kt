/*
 * Draws a row of text tabs with a sliding indicator behind the selected one. ScalaTab stores each
 * tab's measured pixel width in a state list. The indicator's target width is the selected tab's
 * width, and its target offset is the sum of the widths before it; both animate through
 * animateDpAsState. TabRow lays out the tab list and the indicator in two subcompositions keyed by
 * TabSlots, stretches the indicator to the tab list's width and stacks both at the same origin.
 */
package unnamed

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.ripple
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import extensions.pxToDp
import kotlin.math.max
import model.TabOffset
import shapes.tabShape

@Composable
fun ScalaTab(
    tabs: List<String>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit
) {
    // Pixel widths, one per tab, filled in by onSizeChanged. remember has no key, so the list
    // outlives changes to tabs and is only grown below, never shrunk. selectedTab must index into
    // it.
    val tabWidths = remember {
        mutableStateListOf(
            *tabs
                .map { 0 }
                .toTypedArray()
        )
    }

    // Tabs added after the first composition start at zero width until they are measured.
    while (tabWidths.size < tabs.size) {
        tabWidths.add(0)
    }

    var offsetState by remember {
        mutableStateOf(TabOffset(offset = 0.dp))
    }

    // Stays false until the first click, so the jumps from zero to the measured widths on first
    // layout snap instead of animating. Nothing here sets it back, so all later changes tween.
    var startAnimation by remember {
        mutableStateOf(false)
    }

    // Example: widths of 120, 80 and 100 px with selectedTab 2 give a target width of pxToDp(100)
    // and an offset of pxToDp(200).
    val indicatorWidth by animateDpAsState(
        targetValue = pxToDp(tabWidths[selectedTab]),
        animationSpec = if (startAnimation) {
            tween()
        } else {
            snap()
        },
        label = "tab_indicator_width"
    )

    val indicatorOffset by animateDpAsState(
        targetValue = offsetState.offset,
        animationSpec = if (startAnimation) {
            tween()
        } else {
            snap()
        },
        label = "tab_indicator_offset"
    )

    // Runs inside TabRow's indicator subcomposition, where it computes the offset and hands it to
    // offsetState, which feeds indicatorOffset above.
    val indicatorSlot: @Composable TabSlots.() -> Unit = {
        // The selected tab starts where the widths of all tabs before it end
        val selectedOffset = pxToDp(tabWidths.take(selectedTab).sum())

        SideEffect {
            // SideEffect defers the state write until the composition is applied; the change then
            // recomposes ScalaTab with a new animation target.
            offsetState = TabOffset(offset = selectedOffset)
        }

        TabIndicatorSlot(
            offset = indicatorOffset,
            width = indicatorWidth
        )
    }

    val tabsSlot: @Composable () -> Unit = {
        Row(Modifier.zIndex(1f)) { // drawn above the indicator
            tabs.forEachIndexed { i, tab ->
                Tab(
                    selected = i == selectedTab,
                    onClick = {
                        startAnimation = true
                        onTabSelected(i)
                    },
                    modifier = Modifier.onSizeChanged {
                        // Each size change writes the tab's width into the state list, which
                        // recomposes and retargets both the indicator width and the offset.
                        tabWidths[i] = it.width
                    }
                ) {
                    Text(text = tab)
                }
            }
        }
    }

    // The 2 dp padding insets both slots inside the clipped background.
    TabRow(
        selectedTabIndex = selectedTab,
        modifier = Modifier
            .height(40.dp)
            .clip(tabShape())
            .background(ScalaTheme.colors.tabBackground, RectangleShape)
            .padding(2.dp)
            .testTag("tab_container"),
        containerColor = Color.Transparent,
        contentColor = Color.Black,
        indicator = indicatorSlot,
        tabs = tabsSlot
    )
}

/**
 * selected only feeds the selectable semantics here, and selectedContentColor is used only for the
 * ripple, which is bounded with a 40 dp radius.
 */
@Composable
fun Tab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selectedContentColor: Color = LocalContentColor.current,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable ColumnScope.() -> Unit
) {
    val styledRipple = ripple(
        bounded = true,
        radius = 40.dp,
        color = selectedContentColor,
    )
    Column(
        modifier =
            modifier
                .selectable(
                    selected = selected,
                    onClick = onClick,
                    enabled = enabled,
                    role = Role.Tab,
                    interactionSource = interactionSource,
                    indication = styledRipple
                ).clip(tabShape()),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

@Composable
fun TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,

    containerColor: Color = TabRowDefaults.primaryContainerColor,
    contentColor: Color = TabRowDefaults.primaryContentColor,
    indicator: @Composable TabSlots.() -> Unit = @Composable {
        TabRowDefaults.PrimaryIndicator()
    },
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier = modifier.selectableGroup(),
        color = containerColor,
        contentColor = contentColor,
    ) {
        // Separate TabSlots keys let the indicator and the tab list be composed and measured
        // independently of each other.
        SubcomposeLayout { constraints ->
            val indicatorsMeasurable =
                subcompose(TabSlots.Indicator) {
                    TabSlots.Indicator.indicator()
                }

            val tabListMeasurable = subcompose(TabSlots.Tabs, tabs)

            // Only the first root node of each slot is measured; any further nodes a slot emits
            // are ignored.
            val indicator = indicatorsMeasurable.firstOrNull()
            // The tab list takes the incoming constraints as they are, so its width decides the
            // width of the whole row.
            var tabListPlaceable: Placeable? = tabListMeasurable.firstOrNull()?.let {
                it.measure(
                    constraints = constraints
                )
            }
            // With no tab content, the row and the indicator collapse to zero width.
            val width = if (tabListPlaceable != null) {
                tabListPlaceable.width
            } else {
                0
            }
            // The indicator spans exactly the width of the tab list
            var indicatorPlaceable = indicator?.measure(
                constraints =
                    constraints.copy(
                        maxWidth = width,
                        minWidth = width,
                    ),
            )

            // The row is as tall as the taller of its two children, or 0 if neither exists.
            val height = max(indicatorPlaceable?.height ?: 0, tabListPlaceable?.height ?: 0)
            layout(
                width = width,
                height = height,
            ) {
                tabListPlaceable?.placeRelative(0, 0)
                // Placed after the tab list at the same origin, behind it (the tab list's zIndex).
                indicatorPlaceable?.placeRelative(0, 0)
            }
        }
    }
}
