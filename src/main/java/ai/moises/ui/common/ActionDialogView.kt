/*
 * Shows a dialog whose view binding is assembled by hand. The companion inflates the layout, looks
 * up each required child and passes the finished binding to the ViewBindingDialog superclass. Once
 * construction is done, init attaches a debounced click listener to the close button and another
 * to the action button, and each listener is given this dialog. The action callback is held as a
 * public property.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.MainActivity
import ai.moises.databinding.DialogActionLimitBinding
import app.ui.click.DebouncedClickListener
import viewutil.ViewLookup

import android.content.res.Resources
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

class ActionDialogView(
    activity: MainActivity,
    val onActionButtonClicked: () -> Unit,
) : ViewBindingDialog<DialogActionLimitBinding>(
    activity,
    bindLockedDialog(activity),
) {

    val resources: Resources = activity.resources

    init {
        binding.closeButton.setOnClickListener(
            DebouncedClickListener(11, binding.closeButton, this)
        )

        binding.actionButton.setOnClickListener(
            ai.moises.ui.common.DebouncedClickListener(1, binding.actionButton, this)
        )
    }

    private companion object {

        /**
         * This lives in the companion because it runs as a superclass constructor argument, before
         * any instance exists. Inflating with a null parent and attachToRoot false returns the
         * bare root view. Each lookup throws NullPointerException naming the missing resource, so
         * no partial binding is built. The root must be a ConstraintLayout, or the cast throws.
         */
        private fun bindLockedDialog(activity: MainActivity): DialogActionLimitBinding {
            val view = activity.layoutInflater.inflate(
                R.layout.dialog_action_limit,
                null,
                false
            )

            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val actionButton = ViewLookup.findChildViewById(2131361857, view) as Button?
                ?: missingView(2131361857)
            val closeButton = ViewLookup.findChildViewById(2131362036, view) as ImageView?
                ?: missingView(2131362036)
            val descriptionText = ViewLookup.findChildViewById(2131362141, view) as ScalaUITextView?
                ?: missingView(2131362141)
            val iconView = ViewLookup.findChildViewById(2131362507, view) as ImageView?
                ?: missingView(2131362507)
            val titleText = ViewLookup.findChildViewById(2131363100, view) as ScalaUITextView?
                ?: missingView(2131363100)

            // The argument order must match the DialogActionLimitBinding constructor.
            return DialogActionLimitBinding(
                view as ConstraintLayout,
                actionButton,
                closeButton,
                descriptionText,
                iconView,
                titleText
            )
        }
    }
}
