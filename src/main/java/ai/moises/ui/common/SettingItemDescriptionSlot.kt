/*
 * A composable slot that renders the given description content and renders nothing for null.
 */
package ai.moises.ui.common

import androidx.compose.runtime.Composable

@Composable
internal fun SettingItemDescriptionSlot(
    description: (@Composable () -> Unit)?,
) {
    description?.invoke()
}
