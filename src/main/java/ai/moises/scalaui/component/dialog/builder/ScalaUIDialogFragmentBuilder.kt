package ai.moises.scalaui.component.dialog.builder

import ai.moises.R
import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.ScalaUIDialogLayout
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton
import android.content.Intent
import android.net.Uri
import java.lang.ref.WeakReference

class ScalaUIDialogFragmentBuilder(
    scalaUIDialogFragment: ScalaUIDialogFragment,
    scalaUIDialogView: ScalaUIDialogLayout,
) : ScalaUIDialogViewBuilder(scalaUIDialogView) {
    /**
     * Both references are weak, so keeping the builder after the block keeps neither the fragment
     * nor its layout alive.
     */
    private val fragmentRef = WeakReference(scalaUIDialogFragment)
    private val viewRef = WeakReference(scalaUIDialogView)

    /**
     * Dismisses the dialog if it is currently showing.
     *
     * This method checks if the dialog reference is available and the dialog
     * is currently visible. If both conditions are met, it dismisses the
     * dialog using [ScalaUIDialogFragment.dismiss].
     */
    fun dismissDialog() {
        val fragment = fragmentRef.get() ?: return
        // Nothing happens when the fragment is gone or its dialog is null or not showing.
        if (fragment.dialog?.isShowing == true) {
            fragment.dismiss()
        }
    }

    fun applyToDialogView(applier: ScalaUIDialogLayout.() -> Unit) {
        viewRef.get()?.let { dialogView ->
            applier.invoke(dialogView)
        }
    }

    /**
     * Sets the cancelable state of the dialog.
     *
     * @param isCancelable `true` to allow the dialog to be canceled by the
     * user; `false` to make the dialog unable to be canceled by the user.
     */
    fun setCancelable(isCancelable: Boolean) {
        fragmentRef.get()?.apply {
            // The flag is stored even while the dialog is null; when it exists it is updated as well.
            this.isCancelable = isCancelable

            dialog?.apply {
                setCancelable(isCancelable)
            }
        }
    }

    /** Whether [onConfirm] dismisses the dialog; the confirm button sets it before confirming. */
    private var autoDismiss = false

    fun autoDismiss(enabled: Boolean) {
        autoDismiss = enabled
    }

    /** The dialog's confirm action: it dismisses the dialog when [autoDismiss] was set. */
    fun onConfirm() {
        if (autoDismiss) dismissDialog()
    }

    /** Dismisses the dialog from the footer button whose id is [buttonId]. */
    fun dismissDialog(buttonId: Int) = dismissDialog()

    /** Adds the subscribe button; a click hands the button's id to [onClick]. */
    fun setBuyPremiumClick(onClick: (Int) -> Unit) = addButton {
        id = R.id.cta_button
        setText(R.string.generic_subscribe_button)
        setOnClickListener { onClick(id) }
    }

    /** Adds the learn-more link; a click hands the link's label to [onClick]. */
    fun setLearnMoreLinkClick(onClick: (String) -> Unit) = addButton {
        setText(R.string.dialog_learn_more_link)
        setOnClickListener { onClick(text.toString()) }
    }

    /** Adds the contact-support link; a click hands the link's label to [onClick]. */
    fun setContactSupportLinkClick(onClick: (String) -> Unit) = addButton {
        setText(R.string.dialog_contact_support_link)
        setOnClickListener { onClick(text.toString()) }
    }

    /** Opens [url] in the browser. */
    fun onLinkClicked(url: String) {
        val context = viewRef.get()?.context ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Adds a button to the dialog's footer, building the footer on the first button. */
    private fun addButton(applier: DialogFooterButton.() -> Unit) {
        val footer = viewRef.get()?.footerView
        if (footer != null) ScalaUIDialogFooterBuilder(footer).addFooterButton(applier)
        else buildFooter { addFooterButton(applier) }
    }
}
