/*
 * Tracks whether the pointer area is being touched. A gesture loop sets the flag on the first
 * press and clears it once every pointer of that gesture is up.
 */
package ai.moises.extension

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.trackInteraction(
    isInteracting: MutableState<Boolean>
) {
    // awaitEachGesture restarts this block for every new gesture, so the flag toggles once per
    // gesture.
    awaitEachGesture {
        awaitFirstDown()
        isInteracting.value = true
        // Stays interacting while any pointer of the gesture is still pressed.
        do {
            val event = awaitPointerEvent()
        } while (event.changes.any { it.pressed })
        isInteracting.value = false
    }
}
