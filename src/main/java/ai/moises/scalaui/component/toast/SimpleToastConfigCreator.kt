/*
 * Rebuilds a simple-toast config from a parcel, reading title, description, duration name, offset
 * and a serialized close callback in that order.
 */
package ai.moises.scalaui.component.toast

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class SimpleToastConfigCreator : Parcelable.Creator<ScalaUISimpleToast.Config> {
    /**
     * A null duration string throws NullPointerException at !!, and a name not in ToastDuration
     * makes valueOf throw IllegalArgumentException.
     */
    override fun createFromParcel(parcel: Parcel): ScalaUISimpleToast.Config =
        ScalaUISimpleToast.Config(
            title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            duration = ScalaUISimpleToast.ToastDuration.valueOf(parcel.readString()!!),
            verticalOffset = parcel.readInt(),
            onCloseClick = parcel.readSerializable() as () -> Unit
        )

    override fun newArray(size: Int): Array<ScalaUISimpleToast.Config?> = arrayOfNulls(size)
}
