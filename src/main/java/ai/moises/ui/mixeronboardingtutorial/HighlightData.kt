package ai.moises.ui.mixeronboardingtutorial

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import creators.ParcelableCreator

/**
 * The rect is written before the view id, so the creator must read them back in that same order.
 */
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
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<HighlightData> =
            ParcelableCreator(29) as Parcelable.Creator<HighlightData>
    }
}
