/*
 * Wraps the Material 3 dropdown menu and its item row in the theme's colors and sizes.
 * ScalaDropdownMenu passes every argument straight to DropdownMenu and adds only a 250.dp minimum
 * width and a rectangular background from the theme's color scheme. ScalaDropdownMenuItem builds a
 * clickable Row that can sit in the menu's ColumnScope content. Each item picks one content color
 * from its selected and enabled flags. It provides that color through LocalContentColor, so the
 * icon and text slots take it without a color argument.
 */
package ai.moises.scalaui.compose.component.dropdownmenu

import ai.moises.scalaui.compose.theme.AccentAcqua
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ripple
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

/**
 * Material dropdown menu with a minimum width of 250.dp and the theme's menu background.
 */
@Composable
public fun ScalaDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    scrollState: ScrollState = rememberScrollState(),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit
) {
    // The caller's modifier comes first in the chain, and the minimum width and the background are
    // added after it.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .widthIn(min = 250.dp)
            .background(ScalaTheme.colorScheme.background, RectangleShape),
        offset = offset,
        scrollState = scrollState,
        properties = properties,
        content = content
    )
}


/**
 * Dropdown menu item whose content color follows its selected and enabled state.
 */
@Composable
public fun ScalaDropdownMenuItem(
    text: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable RowScope.() -> Unit = {},
    trailingIcon: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selected: Boolean = false
) {
    val baseColor = ScalaTheme.colorScheme.element07
    // The base color at 70% alpha; an opaque element07 ends up with alpha 0.7.
    val disabledColor = baseColor.copy(alpha = 0.7f)
    // Recomputed only when selected, enabled or the base color changes.
    val color = remember(selected, enabled, baseColor) {
        when {
            // Selection is checked before enablement, so an item that is both selected and
            // disabled still shows AccentAcqua.
            selected -> AccentAcqua
            !enabled -> disabledColor
            else -> baseColor
        }
    }
    // With 12.dp padding on every side, a row whose icons are smaller than this is at least 44.dp
    // tall, even with empty text.
    val minTextHeight = 20.dp

    // Clickable comes before padding, so the ripple and touch area include the 12.dp padding; when
    // enabled is false, clicks are ignored.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                enabled = enabled,
                onClick = onClick
            )
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The color provided here reaches the leading icon, the text and the trailing icon alike.
        CompositionLocalProvider(LocalContentColor provides color) {
            leadingIcon()
            // weight(1f) gives the text box all the width left after the icons and spacing, which
            // pushes the trailing icon to the row's end.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = minTextHeight),
                contentAlignment = Alignment.CenterStart
            ) {
                text()
            }
            trailingIcon()
        }
    }
}
