package ai.moises.ui.common

import androidx.compose.foundation.gestures.ScrollableState

/**
 * Derived value telling whether the bottom sheet content is on its start.
 */
internal class BottomSheetIsOnStart(private val scrollState: ScrollableState) : () -> Boolean {

    /**
     * Queried on every call, never cached, so it follows the current scroll state.
     */
    override fun invoke(): Boolean = !scrollState.canScrollBackward
}
