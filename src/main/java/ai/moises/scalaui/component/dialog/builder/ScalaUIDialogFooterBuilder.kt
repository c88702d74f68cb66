/*
 * Creates footer buttons with a fixed button style, lets the caller's block configure each one and
 * appends it to a footer view held weakly. Each button is added at full width, and every child
 * after the first gets a spacing dimension added to its existing top margin.
 */
package ai.moises.scalaui.component.dialog.builder

import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton
import ai.moises.scalaui.component.extension.setTopMargin
import android.view.View
import android.view.ViewGroup
import dialogfooter.ScalaUIDialogFooterView
import java.lang.ref.WeakReference
import androidx.appcompat.widget.LinearLayoutCompat

class ScalaUIDialogFooterBuilder(
    scalaUIDialogFooterView: ScalaUIDialogFooterView,
) {
    val footerView = WeakReference(scalaUIDialogFooterView)

    fun addFooterButton(applier: DialogFooterButton.() -> Unit) {
        // Returns before the button is built if the footer view has been collected.
        val context = footerView.get()?.context ?: return

        DialogFooterButton(context, null).apply {
            setButtonStyle(2132083250)

            // The applier runs after setButtonStyle, so the caller's changes win over the style.
            applier.invoke(this)
        }.let {
            addFooterView(view = it)
        }
    }

    fun addFooterView(view: View) {
        footerView.get()?.apply {
            addView(
                view,
                LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT),
            )

            // Checked after addView, so childCount already counts this view: the first view (count
            // 1) gets no spacing, while the second (count 2) does.
            if (childCount > 1) {
                val marginLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
                // The existing margin is kept and the spacing is added to it. For example, a 4px
                // margin plus 8px of spacing sets the margin to 12px.
                val topMargin = marginLayoutParams?.topMargin ?: 0

                val spacing = view.resources.getDimensionPixelSize(2131166200)

                view.setTopMargin(topMargin + spacing)
            }
        }
    }
}
