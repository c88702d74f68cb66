/*
 * Holds a PopupMenu that FakePopMenuFactory creates on first access of fakePopMenu.
 */
package ai.moises.ui.common

import android.content.Context
import android.widget.PopupMenu

class FakePopMenuHolder(context: Context) {
  val fakePopMenu: Lazy<PopupMenu> = lazy(FakePopMenuFactory(context))
}
