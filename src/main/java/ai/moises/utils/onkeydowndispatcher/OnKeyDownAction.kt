/*
 * Holds one key press so it can be replayed as onKeyDown on any OnKeyDownDispatcherBase it is
 * invoked with.
 */
package ai.moises.utils.onkeydowndispatcher

import android.view.KeyEvent
import kotlin.jvm.internal.Lambda

internal class OnKeyDownAction(private val keyCode: Int, private val event: KeyEvent) : Lambda<Unit>(1), Function1<OnKeyDownDispatcherBase, Unit>
{
    /**
     * Each callback receives the same keyCode and event.
     */
    override fun invoke(callback: OnKeyDownDispatcherBase) {
        callback.onKeyDown(keyCode, event)
    }

}
