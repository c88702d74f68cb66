/*
 * Drives ListenerDispatcher with two Screen callbacks that log "name:message" to one shared list.
 */
package dispatcher

import org.junit.Assert.assertEquals
import org.junit.Test

class ListenerDispatcherTest {
    private class Screen(val name: String, val shown: MutableList<String>) : Dispatcher() {
        fun show(message: String) {
            shown += "$name:$message"
        }
    }

    @Test
    fun eventsReachOnlyActiveRegisteredCallbacksInOrder() {
        val shown = mutableListOf<String>()
        val dispatcher = ListenerDispatcher<Screen>(0)
        val home = Screen("home", shown)
        val dialog = Screen("dialog", shown)
        dispatcher.register(home)
        dispatcher.addListener(dialog)
        dispatcher.register(dialog)

        dispatcher.doOnLastEnabledCallback { show("a") }
        dialog.isActive = false
        dispatcher.doOnLastEnabledCallback { show("b") }
        dispatcher.dispatch { it.show("c") }
        dialog.isActive = true
        home.release()
        dispatcher.doOnFirstEnabledCallback { show("d") }
        dialog.unregister()
        dispatcher.dispatchEach { it.show("e") }

        // "a" reaches dialog, the last registered and active; with dialog inactive, "b" and "c"
        // reach only home; after home.release, "d" reaches dialog; after dialog.unregister, "e"
        // reaches no callback.
        assertEquals(listOf("dialog:a", "home:b", "home:c", "dialog:d"), shown)
    }
}
