package ai.moises.scalaui.component.dialog.builder

import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.ScalaUIDialogLayout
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
}
