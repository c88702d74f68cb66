/*
 * Restores the SpecializedModels paywall type from a parcel by returning its single object
 * instance.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class SpecializedModelsCreator : Parcelable.Creator<PaywallModalType.SpecializedModels> {
    override fun createFromParcel(parcel: Parcel): PaywallModalType.SpecializedModels {
        // Consumes one int, whose value does not affect the result.
        parcel.readInt()
        return PaywallModalType.SpecializedModels
    }

    override fun newArray(size: Int): Array<PaywallModalType.SpecializedModels?> {
        return arrayOfNulls(size)
    }
}
