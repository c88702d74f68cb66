/*
 * Tracks how many children the mixer overlay container holds and turns the gradient theme on or
 * off from that count.
 */
package ai.moises.ui.mixer

import ai.moises.extension.childCountFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal suspend fun MixerFragment.observeOverlayChildrenChanges() {
    // Each emission triggers a fresh read of childCount from the container, and that count is what
    // reaches the handler.
    childCountFlow(viewBinding.mixerOverlayContainer)
        .map { viewBinding.mixerOverlayContainer.childCount }
        .collectLatest { overlayChildrenCount -> onOverlayChildrenChanged(overlayChildrenCount) }
}

private fun MixerFragment.onOverlayChildrenChanged(overlayChildrenCount: Int) {
    // Example: 2 children give a themed gradient, 1 child gives an unthemed one, and 0 children
    // also give an unthemed one because the mixer counts as detached.
    val isGradientThemeNeeded = overlayChildrenCount > 1
    val isMixerDetached = overlayChildrenCount == 0
    showGradient(withTheme = isGradientThemeNeeded && !isMixerDetached)
}
