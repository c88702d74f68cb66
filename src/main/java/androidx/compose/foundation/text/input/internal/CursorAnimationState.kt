/*
 * Keeps an atomic reference starting at null and a snapshot float state starting at zero; the
 * suspending method passes a block built from this instance onward.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.c_2
import kotlinx.coroutines.D
import java.util.concurrent.atomic.AtomicReference

class CursorAnimationState {
    @JvmField
    val a = AtomicReference<Any?>(null)

    @JvmField
    val b: ParcelableSnapshotMutableFloatState = c_2.N(0.0f)

    suspend fun snapToVisibleAndAnimate() {
        D.j(snapToVisibleAndAnimateBlock(this))
    }
}
