/*
 * Restores the SongSectionEdit paywall type from a parcel by returning its single object instance.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class SongSectionEditCreator : Parcelable.Creator<PaywallModalType.SongSectionEdit> {
    override fun createFromParcel(parcel: Parcel): PaywallModalType.SongSectionEdit {
        // Reads and discards one int, advancing the parcel.
        parcel.readInt()
        return PaywallModalType.SongSectionEdit
    }

    override fun newArray(size: Int): Array<PaywallModalType.SongSectionEdit?> {
        return arrayOfNulls(size)
    }
}
