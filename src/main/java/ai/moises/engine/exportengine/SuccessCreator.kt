/*
 * Rebuilds ExportState.Success from a parcel by reading a string list, and allocates empty arrays
 * of the requested size.
 */
package ai.moises.engine.exportengine

import android.os.Parcel
import android.os.Parcelable

internal class SuccessCreator : Parcelable.Creator<ExportState.Success> {
    override fun createFromParcel(source: Parcel) = ExportState.Success(source.createStringArrayList())
    override fun newArray(size: Int) = arrayOfNulls<ExportState.Success?>(size)
}
