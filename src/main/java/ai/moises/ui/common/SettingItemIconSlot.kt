/*
 * A composable slot that runs the given icon content, if any, with a TabOffset built from 24 as
 * its receiver.
 */
package ai.moises.ui.common

import androidx.compose.runtime.Composable
import offsets.TabOffset

@Composable
internal fun SettingItemIconSlot(
    icon: (@Composable TabOffset.() -> Unit)?,
) {
    icon?.invoke(TabOffset(24))
}
