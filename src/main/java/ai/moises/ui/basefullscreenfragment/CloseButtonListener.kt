/*
 * Click listener that dismisses the given adaptive full-screen dialog fragment, whatever view was
 * clicked.
 */
package ai.moises.ui.basefullscreenfragment

import ai.moises.ui.common.adaptivefullscreendialog.AdaptiveFullScreenDialogFragment
import android.view.View

class CloseButtonListener(val fragment: AdaptiveFullScreenDialogFragment) : View.OnClickListener {

  override fun onClick(v: View?) {
    fragment.dismiss()
  }

}
