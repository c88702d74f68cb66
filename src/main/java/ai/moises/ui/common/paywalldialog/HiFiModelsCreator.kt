/*
 * For HiFiModels, createFromParcel drops one int read from the parcel and returns the object
 * itself; newArray returns size null slots.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class HiFiModelsCreator : Parcelable.Creator<PaywallModalType.HiFiModels> {
    override fun createFromParcel(parcel: Parcel) = let {
        parcel.readInt()
        PaywallModalType.HiFiModels
    }

    override fun newArray(size: Int) = arrayOfNulls<PaywallModalType.HiFiModels>(size)
}
