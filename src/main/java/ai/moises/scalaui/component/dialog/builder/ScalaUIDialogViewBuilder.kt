/*
 * Builds a dialog layout's header, body and footer. Each section view is created, the caller's
 * block runs on a section builder over it, and the finished view is installed with
 * setDialogHeader, setDialogBody or setDialogFooter. The layout is held weakly: each build method
 * returns early if it is gone, and looks it up again after the block runs. The body and footer are
 * both vertical and horizontally centered, and share the same left and right padding dimension.
 */
package ai.moises.scalaui.component.dialog.builder

import ai.moises.scalaui.component.dialog.ScalaUIDialogLayout
import ai.moises.scalaui.component.dialog.dialogcomponent.header.HeaderView
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import dialogbody.ScalaUIDialogBodyView
import dialogfooter.ScalaUIDialogFooterView
import java.lang.ref.WeakReference

open class ScalaUIDialogViewBuilder(
    scalaUIDialogView: ScalaUIDialogLayout,
) {
    /**
     * Held weakly; getDialogView returns null once the layout has been collected.
     */
    private val viewRef = WeakReference(scalaUIDialogView)

    fun buildHeader(builder: ScalaUIDialogHeaderBuilder.() -> Unit) {
        val context = getDialogView()?.context ?: return

        // The header is installed only after the block has finished, so the builder works on a
        // view that is not yet attached.
        HeaderView(context).apply {
            val headerBuilder = ScalaUIDialogHeaderBuilder(this)
            builder.invoke(headerBuilder)
        }.let { dialogHeader ->
            getDialogView()?.setDialogHeader(dialogHeader)
        }
    }

    fun buildBody(builder: ScalaUIDialogBodyBuilder.() -> Unit) {
        val context = getDialogView()?.context ?: return

        ScalaUIDialogBodyView(
            context = context,
        ).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL

            val startEndMargin =
                resources.getDimensionPixelSize(
                    2131166199,
                )

            updatePadding(left = startEndMargin, right = startEndMargin)

            val topBottomPadding =
                resources.getDimensionPixelSize(
                    2131166202,
                )

            // Reads back the paddingLeft and paddingRight set just above, so this call changes
            // only the top and bottom padding.
            setPadding(
                paddingLeft,
                topBottomPadding,
                paddingRight,
                topBottomPadding,
            )

            // Made focusable and marked as an accessibility heading before the caller's block
            // runs.
            isFocusable = true
            // sets a Boolean accessibility view property on the body
            ViewCompat.setAccessibilityHeading(this, true)

            val bodyBuilder =
                ScalaUIDialogBodyBuilder(
                    scalaUIDialogBodyView = this,
                )

            // Runs after the padding and layout defaults, so the block can override them.
            builder.invoke(
                bodyBuilder,
            )
        }.let { body ->
            getDialogView()?.setDialogBody(body)
        }
    }

    fun buildFooter(builder: ScalaUIDialogFooterBuilder.() -> Unit) {
        val context = getDialogView()?.context ?: return

        ScalaUIDialogFooterView(
            context = context,
        ).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL

            val startEndMargin =
                resources.getDimensionPixelSize(
                    2131166199,
                )

            updatePadding(left = startEndMargin, right = startEndMargin)

            val topMargin =
                resources.getDimensionPixelSize(
                    2131166201,
                )

            // The footer's top padding uses the same dimension resource the body adds between its
            // items; the bottom padding is left unchanged.
            updatePadding(top = topMargin)

            val footerViewBuilder =
                ScalaUIDialogFooterBuilder(
                    scalaUIDialogFooterView = this,
                )

            // Runs after the defaults, and the footer is installed only once the block has
            // returned.
            builder.invoke(footerViewBuilder)
        }.let {
            getDialogView()?.setDialogFooter(it)
        }
    }

    /**
     * Every build method relies on this returning null to stop without doing anything.
     */
    fun getDialogView(): ScalaUIDialogLayout? = viewRef.get()
}
