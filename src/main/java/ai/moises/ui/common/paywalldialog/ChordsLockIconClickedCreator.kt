/*
 * Restores ChordsLockIconClicked from a parcel by skipping one int and handing back the single
 * object; newArray allocates an array of nulls of the requested size.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class ChordsLockIconClickedCreator : Parcelable.Creator<PaywallModalType.ChordsLockIconClicked> {
    override fun createFromParcel(parcel: Parcel) = let {
        parcel.readInt()
        PaywallModalType.ChordsLockIconClicked
    }

    override fun newArray(size: Int) = arrayOfNulls<PaywallModalType.ChordsLockIconClicked>(size)
}
