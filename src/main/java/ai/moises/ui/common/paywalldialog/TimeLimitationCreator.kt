package ai.moises.ui.common.paywalldialog

import ai.moises.purchase.OfferingTier
import android.os.Parcel
import android.os.Parcelable

class TimeLimitationCreator : Parcelable.Creator<PaywallModalType.TimeLimitation> {
    override fun createFromParcel(parcel: Parcel): PaywallModalType.TimeLimitation {
        // Read order is title, description, then the tier name. A null value throws
        // NullPointerException, and an unknown tier name makes valueOf throw.
        return PaywallModalType.TimeLimitation(parcel.readString()!!, parcel.readString()!!, OfferingTier.valueOf(parcel.readString()!!))
    }

    override fun newArray(size: Int): Array<PaywallModalType.TimeLimitation?> {
        return arrayOfNulls(size)
    }
}
