/*
 * Restores the StemBlocked paywall type from a parcel by returning its single object instance.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class StemBlockedCreator : Parcelable.Creator<PaywallModalType.StemBlocked> {
    override fun createFromParcel(parcel: Parcel): PaywallModalType.StemBlocked {
        // Reads one int and discards it.
        parcel.readInt()
        return PaywallModalType.StemBlocked
    }

    override fun newArray(size: Int): Array<PaywallModalType.StemBlocked?> {
        return arrayOfNulls(size)
    }
}
