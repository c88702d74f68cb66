/*
 * Restores the SongSection paywall type from a parcel by returning its single object instance.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class SongSectionCreator : Parcelable.Creator<PaywallModalType.SongSection> {
    override fun createFromParcel(parcel: Parcel): PaywallModalType.SongSection {
        // Reads one int and discards it.
        parcel.readInt()
        return PaywallModalType.SongSection
    }

    override fun newArray(size: Int): Array<PaywallModalType.SongSection?> {
        return arrayOfNulls(size)
    }
}
