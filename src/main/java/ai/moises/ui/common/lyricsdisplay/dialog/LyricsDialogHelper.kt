package ai.moises.ui.common.lyricsdisplay.dialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment
import ai.moises.ui.alreadypremiumdialog.AlreadyPremiumClickListener
import ai.moises.ui.campaign.dialog.DebouncedDialogClickListener
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object LyricsDialogHelper {
    /**
     * Builds the upload-blocked dialog on every call but shows it only when none with its tag is
     * attached, so repeated calls never stack copies. onBuyPremiumButtonClicked is reached through
     * the footer button's listener.
     */
    fun show(context: Context, fragmentManager: FragmentManager, onBuyPremiumButtonClicked: () -> Unit) {
        val uploadBlockedDialog = buildScalaUIDialogFragment(context) {
            // Back presses and outside taps are not meant to dismiss this dialog; the header close
            // button and the footer button are its exits.
            setCancelable(false)
            header {
                closeButton {
                    id = R.id.cancel_button
                    visibility = View.VISIBLE
                    contentDescription = context.getString(R.string.close)
                    setOnClickListener(AlreadyPremiumClickListener(this, this@buildScalaUIDialogFragment, 4))
                }
                icon {
                    setImageResource(R.drawable.ic_crown)
                }
            }
            body {
                title {
                    id = R.id.secondary_text_view
                    setText(R.string.upload_blocked_title)
                }
                description {
                    id = R.id.lyrics_edit_description
                    setText(R.string.upload_blocked_description)
                }
            }
            footer {
                button {
                    id = R.id.cta_button
                    setText(R.string.generic_subscribe_button)
                    setOnClickListener(
                        DebouncedDialogClickListener(this, onBuyPremiumButtonClicked, this@buildScalaUIDialogFragment, 7),
                    )
                }
            }
        }
        // Shown only when no dialog with the same tag is already attached.
        if (fragmentManager.findFragmentByTag("ai.moises.ui.common.UploadBlockedDialog") == null) {
            uploadBlockedDialog.show(fragmentManager, "ai.moises.ui.common.UploadBlockedDialog")
        }
    }

    fun showEditOnWebDialog(context: FragmentActivity, fragmentManager: FragmentManager) {
        val lyricsEditOnWebDialog = buildScalaUIDialogFragment(context, FragmentConfigurer(context))
        // Same tag guard as show(): a call made while this dialog is already attached does
        // nothing.
        if (fragmentManager.findFragmentByTag("ai.moises.ui.common.lyricsdisplay.dialog.LyricsEditOnWebDialog") == null) {
            lyricsEditOnWebDialog.show(fragmentManager, "ai.moises.ui.common.lyricsdisplay.dialog.LyricsEditOnWebDialog")
        }
    }
}
