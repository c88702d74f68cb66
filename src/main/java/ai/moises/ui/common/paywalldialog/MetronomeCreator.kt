/*
 * Reads one int, ignores it and returns the Metronome object; newArray returns an array of the
 * given size filled with nulls.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class MetronomeCreator : Parcelable.Creator<PaywallModalType.Metronome> {
    override fun createFromParcel(parcel: Parcel) = let {
        parcel.readInt()
        PaywallModalType.Metronome
    }

    override fun newArray(size: Int) = arrayOfNulls<PaywallModalType.Metronome>(size)
}
