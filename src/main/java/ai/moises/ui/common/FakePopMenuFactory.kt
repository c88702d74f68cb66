/*
 * Builds a new PopupMenu on this context with no anchor view each time it is invoked.
 */
package ai.moises.ui.common

import android.content.Context
import android.widget.PopupMenu

internal class FakePopMenuFactory(private val context: Context) : () -> PopupMenu {
    override fun invoke(): PopupMenu = PopupMenu(context, null)
}
