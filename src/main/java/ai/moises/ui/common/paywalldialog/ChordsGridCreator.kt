/*
 * Unparcels ChordsGrid: one int is consumed and ignored, the shared object instance is returned,
 * and newArray gives a null-filled array.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class ChordsGridCreator : Parcelable.Creator<PaywallModalType.ChordsGrid> {
    override fun createFromParcel(parcel: Parcel) = let {
        parcel.readInt()
        PaywallModalType.ChordsGrid
    }

    override fun newArray(size: Int) = arrayOfNulls<PaywallModalType.ChordsGrid>(size)
}
