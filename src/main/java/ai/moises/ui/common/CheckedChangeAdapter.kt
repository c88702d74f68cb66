/*
 * Routes a compound button's checked changes by mode: mode 0 updates the metronome controls and
 * notifies their listeners, and any other mode passes the button and new state to a stored
 * callback.
 */
package ai.moises.ui.common

import android.widget.CompoundButton

// Mode 0 drives the metronome controls; any other mode forwards to a callback.
class CheckedChangeAdapter(private val target: Any, private val mode: Int) :
  CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    when (mode) {
      0 -> {
        val controls = target as MetronomeControls
        // A disabled control ignores the toggle, so neither active nor any listener changes.
        if (controls.isEnabled) {
          controls.active = isChecked
          for (handler in controls.listeners) {
            handler.setMetronomeEnabled(isChecked)
          }
        }
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (CompoundButton, Boolean) -> Unit
        callback.invoke(button, isChecked)
      }
    }
  }
}
