/*
 * Restores the SelectedOperationBlockedForFreeUsers paywall type from a parcel by returning its
 * single object instance.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class SelectedOperationBlockedForFreeUsersCreator : Parcelable.Creator<PaywallModalType.SelectedOperationBlockedForFreeUsers> {
    override fun createFromParcel(parcel: Parcel): PaywallModalType.SelectedOperationBlockedForFreeUsers {
        // Consumes one int and ignores its value, so the read position moves past it.
        parcel.readInt()
        return PaywallModalType.SelectedOperationBlockedForFreeUsers
    }

    override fun newArray(size: Int): Array<PaywallModalType.SelectedOperationBlockedForFreeUsers?> {
        return arrayOfNulls(size)
    }
}
