/*
 * Restores the SongKey paywall type from a parcel by returning its single object instance.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class SongKeyCreator : Parcelable.Creator<PaywallModalType.SongKey> {
    override fun createFromParcel(parcel: Parcel): PaywallModalType.SongKey {
        // Reads one int and discards it.
        parcel.readInt()
        return PaywallModalType.SongKey
    }

    override fun newArray(size: Int): Array<PaywallModalType.SongKey?> {
        return arrayOfNulls(size)
    }
}
