/*
 * Rebuilds the Canceled singleton from a parcel by reading and discarding the one int that
 * Canceled.writeToParcel wrote, which keeps later reads aligned.
 */
package ai.moises.engine.exportengine

import android.os.Parcel
import android.os.Parcelable

internal class CanceledCreator : Parcelable.Creator<ExportState.Canceled> {
    override fun createFromParcel(source: Parcel): ExportState.Canceled {
        source.readInt()
        return ExportState.Canceled
    }

    override fun newArray(size: Int): Array<ExportState.Canceled?> {
        return arrayOfNulls(size)
    }
}
