/*
 * Holds where the tutorial's ring should sit: a screen rectangle, a view id, either, or neither.
 * Its Parcelable code is written by hand, so writeToParcel and CREATOR must keep the same order:
 * rect first, then the id flag and the id.
 */
package ai.moises.ui.mixeronboardingtutorial

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

data class HighlightData(
    val rect: Rect?,
    val viewId: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(rect, flags)
        // A presence flag precedes the optional view id
        if (viewId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(viewId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HighlightData> {
            override fun createFromParcel(parcel: Parcel) = HighlightData(
                parcel.readParcelable(Rect::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            override fun newArray(size: Int) = arrayOfNulls<HighlightData>(size)
        }
    }
}
