package ai.moises.extension

import androidx.compose.ui.text.L_2

/**
 * Ignores every style it receives.
 */
private object AutoResizeStyleListener : (L_2) -> Unit by {}
