package ai.moises.ui.turnonnotificationsdialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.*
import android.content.Context
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * Launcher for the Turn On Notifications dialog.
 * This launcher provides a convenient way to show the dialog with customizable parameters.
 */
object TurnOnNotificationsDialogLauncher {
    /**
     * Shows the Turn On Notifications dialog.
     *
     * @param context The context for building and displaying the dialog
     * @param lifecycleOwner The lifecycle owner whose scope shows the dialog
     * @param fragmentManager The fragment manager to handle the dialog transaction
     * @param title Optional custom title text resource ID
     * @param description Optional custom description text string
     * @param onConfirmAction Action to be executed in the "Yes" button
     */
    fun show(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        @StringRes title: Int = R.string.dialog_turn_on_notifications_title,
        description: String = context.getString(R.string.dialog_turn_on_notifications_description),
        onConfirmAction: (() -> Unit)?
    ) {
        // The fragment is built at call time, so the title and description are fixed before the
        // dialog is shown.
        val dialogFragment = ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment(
            context = context
        ) {
            // Configure the view
            rootView {
                id = R.id.dialog_turn_on_notifications_root_id
            }

            // Configure the header
            header {
                closeButton {
                    id = R.id.dialog_turn_on_notifications_close_button_id
                    isVisible = true
                    contentDescription =
                        context.getString(R.string.scala_ui_close_button_content_description)
                    setOnClickListener {
                        dismissDialog()
                    }
                }

                image {
                    adjustViewBounds = true
                    setImageResource(R.drawable.turn_on_daily_workout_header)
                }
            }

            buildBody {
                title {
                    id = R.id.dialog_turn_on_notifications_title_id
                    // The title is a resource ID, while the description is already resolved text.
                    setText(title)
                }

                description {
                    id = R.id.dialog_turn_on_notifications_description_id
                    text = description
                }
            }

            footer {
                button {
                    id = R.id.dialog_turn_on_notifications_yes_button_id
                    setButtonStyle(R.style.ScalaUI_Button_Primary)
                    setText(R.string.dialog_turn_on_notifications_yes_button)
                    setOnClickListener {
                        // Dismissal happens after the action, and also when the action is null. If
                        // the action throws, the dialog stays open.
                        onConfirmAction?.invoke()
                        dismissDialog()
                    }
                }
                button {
                    id = R.id.dialog_turn_on_notifications_no_button_id
                    setButtonStyle(R.style.ScalaUI_Button_Secondary)
                    setText(R.string.dialog_turn_on_notifications_no_button)
                    setOnClickListener {
                        dismissDialog()
                    }
                }

            }
        }
        // The show runs only once the owner is at least STARTED, so no fragment transaction is
        // committed after its state is saved. If the owner is destroyed first, the scope is
        // cancelled and the dialog never appears.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            dialogFragment.show(
                fragmentManager,
                "ai.moises.ui.turnonnotificationsdialog.TurnOnNotificationsDialog"
            )
        }
    }
}
