/*
 * Turns a parcel back into SelectedHiFiOperationBlockedForFreeUser by consuming one int and
 * returning the object unchanged; newArray supplies a null-filled array of the requested length.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class SelectedHiFiOperationBlockedForFreeUserCreator :
    Parcelable.Creator<PaywallModalType.SelectedHiFiOperationBlockedForFreeUser> {
    override fun createFromParcel(parcel: Parcel) = let {
        parcel.readInt()
        PaywallModalType.SelectedHiFiOperationBlockedForFreeUser
    }

    override fun newArray(size: Int) =
        arrayOfNulls<PaywallModalType.SelectedHiFiOperationBlockedForFreeUser>(size)
}
