/*
 * Restores the UploadBlockedDialog paywall type from a parcel by returning its single object
 * instance.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class UploadBlockedDialogCreator : Parcelable.Creator<PaywallModalType.UploadBlockedDialog> {
    override fun createFromParcel(parcel: Parcel): PaywallModalType.UploadBlockedDialog {
        // Consumes one int, whose value does not affect the result.
        parcel.readInt()
        return PaywallModalType.UploadBlockedDialog
    }

    override fun newArray(size: Int): Array<PaywallModalType.UploadBlockedDialog?> {
        return arrayOfNulls(size)
    }
}
