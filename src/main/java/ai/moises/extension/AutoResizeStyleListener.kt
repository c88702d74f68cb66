/*
 * Supplies a do-nothing (TextStyle) -> Unit object, used as a default callback.
 */
package ai.moises.extension

import androidx.compose.ui.text.TextStyle
internal object AutoResizeStyleListener : (TextStyle) -> Unit by {}
