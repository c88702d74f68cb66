/*
 * Acts as a single key-down listener that forwards each key event to the listeners held by its
 * ListenerDispatcher base.
 */
package ai.moises.utils.onkeydowndispatcher

import android.view.KeyEvent
import dispatcher.ListenerDispatcher

object OnKeyDownDispatcher : ListenerDispatcher<OnKeyDownListener>(0), OnKeyDownListener {
    override fun onKeyDown(keyCode: Int, event: KeyEvent) {
        dispatchEach { listener -> listener.onKeyDown(keyCode, event) }
    }
}
