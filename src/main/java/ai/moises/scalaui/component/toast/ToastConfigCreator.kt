/*
 * Rebuilds an action-toast config from a parcel, field by field in a fixed order.
 */
package ai.moises.scalaui.component.toast

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class ToastConfigCreator : Parcelable.Creator<ScalaUIToast.Config> {
    /**
     * The icon is a flag int then, if non-zero, its id: [1, 42] gives 42, [0] gives null and reads
     * nothing more; isCloseable is true for any non-zero int.
     */
    override fun createFromParcel(parcel: Parcel): ScalaUIToast.Config =
        ScalaUIToast.Config(
            text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            actionText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            iconRes = if (parcel.readInt() == 0) null else parcel.readInt(),
            duration = ScalaUIToast.ToastDuration.valueOf(parcel.readString()!!),
            verticalOffset = parcel.readInt(),
            isCloseable = parcel.readInt() != 0,
            onActionButtonClickedListener = parcel.readParcelable(ScalaUIToast.Config::class.java.classLoader)
        )

    override fun newArray(size: Int): Array<ScalaUIToast.Config?> = arrayOfNulls(size)
}
