package ai.moises.ui.common

import androidx.compose.runtime.State

/**
 * Effect body of [BottomSheet] that reports the drag flag. The flag is set when the content is
 * on its start or when the user is not interacting with it.
 *
 * @param [onDragFlagChange] Function or callback signal used to set the dragged gesture of the
 * user depending wether over the sheet or its internal content.
 * @param [isInteractingState] Flag used to track wether the current user interaction happened
 * over the bottom sheet or over its scrollable content.
 * @param [isOnStart] State telling whether the bottom sheet content is on its start.
 */
internal suspend inline fun bottomSheetDragFlagEffect(
    onDragFlagChange: (Boolean) -> Unit,
    isInteractingState: Boolean,
    isOnStart: State<Boolean>
) = onDragFlagChange(isOnStart.value || !isInteractingState)
