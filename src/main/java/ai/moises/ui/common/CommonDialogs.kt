package ai.moises.ui.common

import ai.moises.extension.doWhenFragmentResumed
import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment
import android.content.Context
import androidx.fragment.app.FragmentManager

object CommonDialogs {
    fun showDeleteConfirmation(
        context: Context,
        fragmentManager: FragmentManager,
        title: Int,
        description: Int,
        confirmText: Int,
        cancelText: Int,
        key: String,
        onConfirm: () -> Unit,
    ) {
        context.buildScalaUIDialogFragment {
            setTitle(title)
            setDescription(description)
            addButton {
                setText(confirmText)
                // The caller's confirm action runs before the dialog is dismissed.
                setOnClick { _, id ->
                    onConfirm()
                    dismissDialog(id)
                }
            }
            addButton {
                setText(cancelText)
                setOnClickDismiss()
            }
        }.show(fragmentManager, key)
    }

    fun showUploadBlockedPremium(
        context: Context,
        fragmentManager: FragmentManager,
        acceptableUseFairPolicyUrl: String,
        contactFormUrl: String,
        onContactSupportClicked: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        val dialog = context.buildScalaUIDialogFragment {
            // Both links call onContactSupportClicked first, the learn-more link as well.
            setLearnMoreLinkClick { link ->
                onContactSupportClicked()
                onLinkClicked(acceptableUseFairPolicyUrl)
            }
            setContactSupportLinkClick { link ->
                onContactSupportClicked()
                onLinkClicked(contactFormUrl)
            }
        }
        // The premium and free variants share this tag, so only one upload-blocked dialog of
        // either kind is added at a time.
        if (fragmentManager.findFragmentByTag("ai.moises.ui.common.UploadBlockedDialog") == null) {
            dialog.show(fragmentManager, "ai.moises.ui.common.UploadBlockedDialog")
            // dismiss(onDismiss) goes to doWhenFragmentResumed instead of being called here.
            dialog.doWhenFragmentResumed { dismiss(onDismiss) }
        }
    }

    fun showUploadBlockedFree(
        context: Context,
        fragmentManager: FragmentManager,
        onBuyPremiumButtonClicked: () -> Unit,
    ) {
        // This variant has no dismiss callback, so an empty one is passed.
        val onDismiss = {}
        val dialog = context.buildScalaUIDialogFragment {
            setBuyPremiumClick {
                onBuyPremiumButtonClicked.invoke()
                dismissDialog(it)
            }
        }
        if (fragmentManager.findFragmentByTag("ai.moises.ui.common.UploadBlockedDialog") == null) {
            dialog.show(fragmentManager, "ai.moises.ui.common.UploadBlockedDialog")
            dialog.doWhenFragmentResumed { dismiss(onDismiss) }
        }
    }

    /**
     * Returns the built dialog even when a dialog with the same tag already exists and this one
     * was never shown.
     */
    fun showLimitedFeatureOnce(
        context: Context,
        fragmentManager: FragmentManager,
        title: Int,
        description: Int,
        onUpgradeButtonClicked: (() -> Unit)?,
    ): ScalaUIDialogFragment {
        val dialog = context.buildScalaUIDialogFragment {
            setDescription(description)
            setTitle(title)
            setUpgradeButtonClick {
                // The dialog is dismissed even when no upgrade callback is given.
                onUpgradeButtonClicked?.invoke()
                dismissDialog(it)
            }
        }
        // Stops a second limited-feature dialog from being added while one is present.
        if (fragmentManager.findFragmentByTag("ai.moises.ui.common.LimitedFeatureDialog") == null) {
            dialog.show(fragmentManager, "ai.moises.ui.common.LimitedFeatureDialog")
        }
        return dialog
    }
}
