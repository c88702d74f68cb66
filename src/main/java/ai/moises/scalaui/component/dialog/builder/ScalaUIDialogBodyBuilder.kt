/*
 * Builds a dialog's body by creating text views, giving them a default style, letting the caller's
 * block configure them and appending them to a body view that is held only weakly. Each add method
 * first resolves the body view and quietly does nothing if it has been collected. addToBody lays
 * out every view at full width and wrapped height, and gives each view after the first a top
 * padding so stacked items are spaced apart.
 */
package ai.moises.scalaui.component.dialog.builder

import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyProgressView
import ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent.DialogBodyTextView
import ai.moises.scalaui.component.extension.resolveThemeColor
import android.view.View
import dialogbody.ScalaUIDialogBodyView
import java.lang.ref.WeakReference
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.updatePadding

class ScalaUIDialogBodyBuilder(
    scalaUIDialogBodyView: ScalaUIDialogBodyView,
) {
    /**
     * Held weakly, so every method has to check get() and turns into a no-op once the body view is
     * gone.
     */
    private val bodyView = WeakReference(scalaUIDialogBodyView)

    fun addToBody(view: View) {
        bodyView.get()?.apply {
            // Only views added after the first get this padding. It replaces whatever top padding
            // the caller's applier set, because updatePadding overwrites the top value.
            if (childCount > 0) {
                view.updatePadding(top = view.resources.getDimensionPixelSize(2131166201))
            }
            addView(
                view,
                LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT),
            )
        }
    }

    fun addTextView(applier: DialogBodyProgressView.() -> Unit) {
        // Returns before the view is created, so the applier never runs when the body view is
        // gone.
        val context = bodyView.get()?.context ?: return
        DialogBodyProgressView(context, null).apply {
            setTextAppearance(2132083327)
            setTextColor(
                context.resolveThemeColor(2130969208),
            )

            // Runs after the text appearance and color are set, so the caller's settings override
            // those defaults.
            applier.invoke(this)
        }.let {
            addToBody(it)
        }
    }

    fun addSecondaryTextView(applier: DialogBodyTextView.() -> Unit) {
        val context = bodyView.get()?.context ?: return

        DialogBodyTextView(context, null).apply {
            setTextAppearance(2132083303)

            applier.invoke(this)
        }.let {
            addToBody(it)
        }
    }
}
