/*
 * Turns a task-creation exception into feedback for the user: a no-connection message, a banner
 * when the task limit is reached, a dialog about concurrent uploads, or the sign-in dialog. Any
 * other exception is ignored and nothing is shown. The concurrent-uploads dialog is built on and
 * shown with the stored MainActivity, while the sign-in dialog uses the receiver's fragment
 * manager.
 */
package ai.moises.ui

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.body
import ai.moises.scalaui.component.dialog.builder.button
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.builder.description
import ai.moises.scalaui.component.dialog.builder.footer
import ai.moises.scalaui.component.dialog.builder.title
import ai.moises.ui.usersign.UserSignDialogFragment
import ai.moises.utils.CreateTaskException
import androidx.appcompat.app.AppCompatActivity

internal class TaskCreationErrorAction(
    private val exception: Exception,
    private val activity: MainActivity
) : Function1<AppCompatActivity, Unit> {
    override fun invoke(receiver: AppCompatActivity) {
        when (exception) {
            is CreateTaskException.NoConnectionException -> {
                activity.showNoConnectionMessage()
            }
            is CreateTaskException.MaxSimultaneousTaskException -> {
                activity.showMessage(R.string.banner_max_tasks_reached)
            }
            is CreateTaskException.UploadUnavailableException -> {
                // Concurrent-task dialog: either button just closes it.
                buildScalaUIDialogFragment(activity) {
                    // The body holds the title and the description; the footer below holds the two
                    // buttons.
                    body {
                    title {
                        setText(R.string.upload_concurrent_tasks_title)
                    }
                    description {
                        // The description is set as text resolved from a string resource, while
                        // the title is set from a resource id.
                        text = activity.getString(R.string.upload_concurrent_tasks_description)
                    }
                    }
                    footer {
                    button {
                        setText(R.string.dialog_yes_button)
                        setOnClickListener { dismissDialog() }
                    }
                    button {
                        setText(R.string.dialog_not_now_button)
                        setOnClickListener { dismissDialog() }
                    }
                    }
                }.show(activity.supportFragmentManager, "ai.moises.ui.UploadUnavailableDialog")
            }
            is CreateTaskException.AuthenticationRequiredException -> {
                val fm = receiver.supportFragmentManager
                // The simple class name is used as the tag, so the check below finds a sign-in
                // dialog that was shown under that same tag.
                val userSignDialogTag = UserSignDialogFragment::class.java.simpleName
                // Keeps a second sign-in dialog from opening while one is already shown.
                if (fm.findFragmentByTag(userSignDialogTag) == null) {
                    UserSignDialogFragment().show(fm, userSignDialogTag)
                }
            }
            else -> {}
        }
    }
}
