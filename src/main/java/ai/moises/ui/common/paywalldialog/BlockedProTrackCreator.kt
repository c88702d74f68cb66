/*
 * Rebuilds the BlockedProTrack object from a parcel by reading and discarding one int, then
 * returning the object; newArray returns size nulls.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class BlockedProTrackCreator : Parcelable.Creator<PaywallModalType.BlockedProTrack> {
    override fun createFromParcel(parcel: Parcel) = let {
        parcel.readInt()
        PaywallModalType.BlockedProTrack
    }

    override fun newArray(size: Int) = arrayOfNulls<PaywallModalType.BlockedProTrack>(size)
}
