/*
 * Configures a confirmation dialog when called with a ScalaUIDialogFragmentBuilder. The body gets
 * a title and a description text view, and the footer gets a secondary and a primary button. Only
 * the primary button's listener receives the fragment, task and playlist captured at construction,
 * along with the builder. The secondary button's listener receives just the button, the builder
 * and a fixed integer.
 */
package ai.moises.ui.playlist.addtoplaylist

import ai.moises.R
import ai.moises.data.model.Task
import ai.moises.domain.model.Playlist
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.ui.alreadypremiumdialog.AlreadyPremiumClickListener
import androidx.core.widget.TextViewCompat

/**
 * Implements the Kotlin function type, so an instance can be passed wherever a builder lambda is
 * expected. It keeps no state beyond its three constructor values.
 */
class AddTaskDialogConfig(
    private val fragment: AddTaskToPlaylistFragment,
    private val task: Task,
    private val playlist: Playlist
) : (ScalaUIDialogFragmentBuilder) -> Unit {

    override fun invoke(dialog: ScalaUIDialogFragmentBuilder) {

        dialog.buildBody {

            // title
            addSecondaryTextView {
                id = R.id.title
                setText(R.string.already_premium_dialog_title)
            }

            // description
            addTextView {
                id = R.id.description
                setText(R.string.already_premium_dialog_description)
            }
        }
        dialog.buildFooter {
            addFooterButton {
                id = R.id.cancel_button
                TextViewCompat.setTextAppearance(this, R.style.ScalaUIDialogFooterSecondaryButton)
                setText(R.string.already_premium_dialog_button_text)
                setOnClickListener(
                    AlreadyPremiumClickListener(this, dialog, 8)
                )
            }
            addFooterButton {
                id = R.id.primary_button
                TextViewCompat.setTextAppearance(this, R.style.ScalaUIDialogFooterPrimaryButton)
                setText(R.string.already_premium_dialog_button_text_unlock)
                setOnClickListener(
                    AddTaskConfirmClickListener(this, fragment, task, playlist, dialog)
                )
            }
        }

    }

}
