package ai.moises.ui.common

import android.view.View

// Every mode forwards the click to the action.
class ClickAdapter(private val action: (View) -> Unit, private val mode: Int) :
  View.OnClickListener {
  override fun onClick(view: View) {
    // Values not listed fall through to else, so no mode value drops a click.
    when (mode) {
      0 -> action(view)
      1 -> action(view)
      2 -> action(view)
      else -> action(view)
    }
  }
}
