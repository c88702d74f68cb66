/*
 * Consumes one int from the parcel and returns the LyricsUpgradeToPremiumClicked object, so no
 * state is restored; newArray creates an array holding only nulls.
 */
package ai.moises.ui.common.paywalldialog

import android.os.Parcel
import android.os.Parcelable

class LyricsUpgradeToPremiumClickedCreator : Parcelable.Creator<PaywallModalType.LyricsUpgradeToPremiumClicked> {
    override fun createFromParcel(parcel: Parcel) = let {
        parcel.readInt()
        PaywallModalType.LyricsUpgradeToPremiumClicked
    }

    override fun newArray(size: Int) =
        arrayOfNulls<PaywallModalType.LyricsUpgradeToPremiumClicked>(size)
}
