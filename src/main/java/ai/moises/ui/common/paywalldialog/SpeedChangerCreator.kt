/*
 * Restores the SpeedChanger paywall type from a parcel by returning its single object instance.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class SpeedChangerCreator : Parcelable.Creator<PaywallModalType.SpeedChanger> {
    override fun createFromParcel(parcel: Parcel): PaywallModalType.SpeedChanger {
        // Reads one int and discards its value.
        parcel.readInt()
        return PaywallModalType.SpeedChanger
    }

    override fun newArray(size: Int): Array<PaywallModalType.SpeedChanger?> {
        return arrayOfNulls(size)
    }
}
