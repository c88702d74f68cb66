/*
 * A composable slot that renders the given title content and renders nothing for null.
 */
package ai.moises.ui.common

import androidx.compose.runtime.Composable

@Composable
internal fun SettingItemTitleSlot(
    title: (@Composable () -> Unit)?,
) {
    title?.invoke()
}
