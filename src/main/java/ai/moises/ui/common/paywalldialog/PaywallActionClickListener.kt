package ai.moises.ui.common.paywalldialog

import android.view.View

/**
 * Click on one of the paywall dialog's buttons: kind 0 is the close button, 1 the button with the
 * modal type's extra text, 2 and 3 the upgrade button. The dialog's matching action runs, then the
 * dialog is dismissed.
 */
class PaywallActionClickListener(
    val view: View,
    val dialog: PaywallDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.onCloseAction?.invoke()
            1 -> dialog.secondaryAction?.invoke()
            else -> dialog.primaryAction?.invoke()
        }
        dialog.dismiss()
    }
}
