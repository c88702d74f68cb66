package ai.moises.ui.playlist.addtoplaylist

import ai.moises.R
import ai.moises.data.model.Task
import ai.moises.domain.model.Playlist
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.ui.alreadypremiumdialog.AlreadyPremiumClickListener

class AddTaskDialogConfig(
    private val fragment: AddTaskToPlaylistFragment,
    private val task: Task,
    private val playlist: Playlist
) : (ScalaUIDialogFragmentBuilder) -> Unit {

    /**
     * The dialog is filled in place. The body holds title and description, and the footer holds
     * two buttons.
     */
    override fun invoke(dialog: ScalaUIDialogFragmentBuilder) {

        dialog.body {

            // title
            title {
                id = R.id.title
                setText(R.string.already_premium_dialog_title)
            }

            // description
            description {
                id = R.id.description
                setText(R.string.already_premium_dialog_description)
            }
        }
        dialog.footer {
            // The secondary button is added first, so it comes before the primary one in the
            // footer.
            button {
                id = R.id.cancel_button
                styleResId(R.style.ScalaUIDialogFooterSecondaryButton)
                setText(R.string.already_premium_dialog_button_text)
                setOnClickListener(
                    AlreadyPremiumClickListener(this, dialog, 8)
                )
            }
            button {
                id = R.id.primary_button
                styleResId(R.style.ScalaUIDialogFooterPrimaryButton)
                setText(R.string.already_premium_dialog_button_text_unlock)
                // Confirming passes the fragment, task, playlist and dialog, so the handler can
                // act on this specific task and playlist pair.
                setOnClickListener(
                    AddTaskConfirmClickListener(this, fragment, task, playlist, dialog)
                )
            }
        }

    }

}
