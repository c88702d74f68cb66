/*
 * A frame that inflates the dialog's base layout and holds optional body, footer and header views,
 * each in its own container. The four containers go into binding by position, and the code later
 * reads them back as secondary (body), tertiary (the layout container), quaternary (footer) and
 * quinary (header). Each setter shows its container, adds the view and recomputes the top spacing,
 * which depends on whether the header container is visible.
 */
package ai.moises.scalaui.component.dialog

import ai.moises.scalaui.R
import ai.moises.scalaui.component.dialog.dialogcomponent.header.HeaderView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import dialogbody.ScalaUIDialogBodyView
import dialogfooter.ScalaUIDialogFooterView
import app.state.MultiStateHolder
import ai.moises.scalaui.component.extension.setTopMargin

class ScalaUIDialogLayout(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding: MultiStateHolder

    init {
        LayoutInflater.from(context).inflate(R.layout.partial_dialog_layout, this, true)

        val dialogBodyContainer =
            findViewById<FrameLayout>(R.id.scala_dialog_body_container)
        val dialogLayoutContainer =
            findViewById<LinearLayoutCompat>(R.id.scala_dialog_layout_container)
        val dialogFooterContainer =
            findViewById<FrameLayout>(R.id.scala_dialog_footer_container)
        val dialogHeaderContainer =
            findViewById<FrameLayout>(R.id.scala_dialog_header_container)
        if (dialogBodyContainer == null || dialogLayoutContainer == null
            || dialogFooterContainer == null || dialogHeaderContainer == null
        ) {
            // The checks run in the order body, layout, footer, header, so the message names the
            // first missing container; if body and footer are both absent, it reports the body ID.
            val missingId = when {
                dialogBodyContainer == null -> R.id.scala_dialog_body_container
                dialogLayoutContainer == null -> R.id.scala_dialog_layout_container
                dialogFooterContainer == null -> R.id.scala_dialog_footer_container
                else -> R.id.scala_dialog_header_container
            }
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
        }
        binding = MultiStateHolder(
            this,
            dialogBodyContainer,
            dialogLayoutContainer,
            dialogFooterContainer,
            dialogHeaderContainer,
            29,
        )
        dialogLayoutContainer.apply {
            // The layout container is clipped to its background's outline, so its children draw
            // only inside the shape of that background.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }
    }

    val bodyView: ScalaUIDialogBodyView?
        get() = (binding.secondary as FrameLayout).children.find {
            it is ScalaUIDialogBodyView
        } as? ScalaUIDialogBodyView

    val footerView: ScalaUIDialogFooterView?
        get() = (binding.quaternary as FrameLayout).children.find {
            it is ScalaUIDialogFooterView
        } as? ScalaUIDialogFooterView

    val headerView: HeaderView?
        get() = (binding.quinary as FrameLayout).children.find {
            it is HeaderView
        } as? HeaderView

    fun setDialogBody(dialogBody: ScalaUIDialogBodyView) {
        (binding.secondary as FrameLayout).apply {
            isVisible = true
            // Views are added, never replaced, so calling a setter twice leaves two children and
            // the getter returns the first one.
            addView(dialogBody, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
        updateContainerSpacing()
    }

    fun setDialogFooter(dialogFooter: ScalaUIDialogFooterView) {
        (binding.quaternary as FrameLayout).apply {
            isVisible = true
            addView(dialogFooter, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
        updateContainerSpacing()
    }

    fun setDialogHeader(dialogHeaderView: HeaderView) {
        (binding.quinary as FrameLayout).apply {
            isVisible = true
            addView(dialogHeaderView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
        updateContainerSpacing()
    }

    fun updateContainerSpacing() {
        val isHeaderExists = (binding.quinary as FrameLayout).isVisible
        // With a visible header the layout container sits flush at the top; without one it gets
        // the scala_ui_extra_large_500 margin in pixels.
        val margin = if (isHeaderExists) 0 else resources.getDimensionPixelSize(R.dimen.scala_ui_extra_large_500)
        (binding.tertiary as LinearLayoutCompat).setTopMargin(margin)
    }

}
