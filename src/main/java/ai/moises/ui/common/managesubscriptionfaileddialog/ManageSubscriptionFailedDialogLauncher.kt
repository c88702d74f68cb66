/*
 * Shows a one-off error dialog, built with the ScalaUI dialog builder, saying that managing the
 * subscription failed. The header has a close button and an error image, the body shows the title
 * and description taken from the given Type, and the footer has an OK button. Both buttons dismiss
 * the dialog. The dialog is shown only if the fragment manager holds no fragment under the shared
 * tag.
 */
package ai.moises.ui.common.managesubscriptionfaileddialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.builder.header
import ai.moises.scalaui.component.dialog.builder.body
import ai.moises.scalaui.component.dialog.builder.footer
import ai.moises.scalaui.component.dialog.builder.closeButton
import ai.moises.scalaui.component.dialog.builder.image
import ai.moises.scalaui.component.dialog.builder.title
import ai.moises.scalaui.component.dialog.builder.description
import ai.moises.scalaui.component.dialog.builder.button
import ai.moises.scalaui.component.dialog.builder.rootView
import android.content.Context
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import styling.applyStyle

object ManageSubscriptionFailedDialogLauncher {

    fun show(context: Context, fragmentManager: FragmentManager, type: ManageSubscriptionFailedDialog.Type) {
        val dialog = buildScalaUIDialogFragment(context) {
            rootView {
                id = R.id.managesubscriptionfaileddialog_dialog_view
            }
            header {
                closeButton {
                    id = R.id.managesubscriptionfaileddialog_close_button
                    // Turned on explicitly so the user can always close the dialog from the header
                    // as well as from the footer.
                    isVisible = true
                    contentDescription = context.getString(R.string.content_description_close_alert)
                    setOnClickListener {
                        dismissDialog()
                    }
                }
                image {
                    // Lets the ImageView resize its bounds to keep the error drawable's aspect
                    // ratio.
                    adjustViewBounds = true
                    setImageResource(R.drawable.img_error)
                }
            }
            body {
                title {
                    id = R.id.managesubscriptionfaileddialog_title_textview
                    setText(type.titleRes)
                }
                description {
                    id = R.id.managesubscriptionfaileddialog_description_textview
                    setText(type.descriptionRes)
                }
            }
            footer {
                button {
                    id = R.id.managesubscriptionfaileddialog_dialog_ok_button
                    applyStyle(R.style.ScalaUI_Widget_Button_Footer)
                    setText(R.string.button_ok)
                    setOnClickListener {
                        dismissDialog()
                    }
                }
            }
        }

        // The tag comes from the holder class, not from the Type, so Web and Apple share it. While
        // either variant is showing, another call shows nothing.
        val tag = ManageSubscriptionFailedDialog::class.java.name
        // Stops repeated calls, such as a double tap, from stacking identical dialogs.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            dialog.show(fragmentManager, tag)
        }
    }
}
