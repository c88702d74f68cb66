/*
 * Finds the scrolling child of a resumed content fragment and links it to the sheet owner's drag
 * control. A ScrollView is looked for first, then a NestedScrollView, and nothing happens if
 * neither exists or the fragment has no ViewGroup view. An attached scroll view gets the touch
 * listener immediately, and an unattached one gets a kind-2 attach-state listener instead.
 */
package ai.moises.ui.basebottomsheetdialog

import ai.moises.extension.ViewAttachListener
import ai.moises.extension.findChildByClass

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

internal class ChildScrollViewAttacher(
    private val owner: BaseBottomSheetDialogFragment
) : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        val scrollView: View? = (fragment.view as? ViewGroup)?.findChildByClass(ScrollView::class.java) ?:
            (fragment.view as? ViewGroup)?.findChildByClass(NestedScrollView::class.java)
        scrollView?.let {
            if (it.isAttachedToWindow) {
                BaseBottomSheetDialogFragment.setScrollTouchListener(owner, it)
            } else {
                it.addOnAttachStateChangeListener(ViewAttachListener(2, it, owner))
            }
        }
    }
}
