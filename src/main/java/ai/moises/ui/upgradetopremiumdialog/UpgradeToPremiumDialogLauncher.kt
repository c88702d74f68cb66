/*
 * Builds and shows a premium-upgrade prompt as a Scala UI dialog fragment: a header with a visible
 * close button and an image, a body with a title and a message, and one footer button wired to the
 * caller's action. Each call builds a new dialog, then shows it through the given FragmentManager
 * once the given lifecycle owner is started.
 */
package ai.moises.ui.upgradetopremiumdialog

import ai.moises.R
import ai.moises.scalaui.compose.component.ComponentUtils
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment
import ai.moises.ui.alreadypremiumdialog.AlreadyPremiumClickListener
import ai.moises.ui.campaign.dialog.DebouncedDialogClickListener
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

object UpgradeToPremiumDialogLauncher {
    /**
     * Lets Java callers invoke show directly on the class without going through INSTANCE.
     */
    @JvmStatic
    fun show(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        onConfirmAction: () -> Unit,
    ) {
        // The dialog is built right away, before the lifecycle check, so it exists even if the
        // show below is later dropped.
        val dialog = buildScalaUIDialogFragment(context) {

            applyToDialogView {
                id = R.id.scala_ui_upgrade_to_premium_dialog_root_id
            }

            buildHeader {
                applyToCloseButton {
                    id = R.id.scala_ui_upgrade_to_premium_dialog_close_button_id
                    visibility = View.VISIBLE
                    contentDescription = context.getString(R.string.upgrade_to_premium_dialog_close_button_content_description)
                    // The close click goes to AlreadyPremiumClickListener with the button, the
                    // dialog fragment and 10, so onConfirmAction is never reached from the close
                    // button.
                    setOnClickListener(AlreadyPremiumClickListener(this, this@buildScalaUIDialogFragment, 10))
                }
                addHeaderImage {
                    adjustViewBounds = true
                    setImageResource(R.drawable.img_upgrade_to_premium)
                }
            }

            buildBody {
                addSecondaryTextView {
                    // The body reuses the generic header ids: the secondary id holds the title and
                    // the primary id holds the message.
                    id = R.id.scala_ui_dialog_header_secondary_id
                    setText(R.string.upgrade_to_premium_dialog_title)
                }
                addTextView {
                    id = R.id.scala_ui_dialog_header_primary_id
                    setText(R.string.upgrade_to_premium_dialog_text)
                }
            }

            buildFooter {
                addFooterButton {
                    ComponentUtils.configureFooter(this, "\$this\$button", R.id.scala_ui_dialog_footer_button_primary_id, this, R.style.BoldButton)
                    setText(R.string.upgrade_to_premium_dialog_button)
                    // This is the only place onConfirmAction is wired; it is passed with the
                    // button and the dialog.
                    setOnClickListener(DebouncedDialogClickListener(this, this@buildScalaUIDialogFragment, onConfirmAction))
                }
            }
        }
        // The show waits until the owner is at least STARTED, so no fragment transaction is
        // committed after its state is saved. It is dropped if the owner is destroyed first.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            // Shown under a fixed tag, so the fragment can be found by that tag in the manager.
            dialog.show(fragmentManager, "ai.moises.ui.upgradetopremiumdialog.UpgradeToPremiumDialog")
        }
    }
}
