/*
 * Turns a ViewGroup's child count into a Flow, sending the current count at once and then
 * installing a hierarchy listener.
 */
package ai.moises.extension

import android.view.ViewGroup
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun ViewGroup.getChildCountFlow(): Flow<Int> = callbackFlow {
    trySend(childCount)
    setOnHierarchyChangeListener(HierarchyChangeDispatcher(this, 0))
    // When collection ends the listener is removed, and the ViewGroup holds only one such
    // listener, so any earlier listener is replaced.
    awaitClose {
        setOnHierarchyChangeListener(null)
    }
}
