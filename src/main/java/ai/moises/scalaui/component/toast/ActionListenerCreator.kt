/*
 * Rebuilds an action-button listener from a parcel, consuming one int and keeping none of its
 * state.
 */
package ai.moises.scalaui.component.toast

import android.os.Parcel
import android.os.Parcelable

class ActionListenerCreator : Parcelable.Creator<ScalaUIToast.Config.OnActionButtonClickedListener> {
    override fun createFromParcel(parcel: Parcel): ScalaUIToast.Config.OnActionButtonClickedListener {
        // The value read here is discarded.
        parcel.readInt()
        return ScalaUIToast.Config.OnActionButtonClickedListener()
    }

    override fun newArray(size: Int): Array<ScalaUIToast.Config.OnActionButtonClickedListener?> = arrayOfNulls(size)
}
