/*
 * Returns the Idle singleton after reading and discarding the placeholder int that
 * Idle.writeToParcel writes.
 */
package ai.moises.engine.exportengine

import android.os.Parcel
import android.os.Parcelable

internal class IdleCreator : Parcelable.Creator<ExportState.Idle> {
    override fun createFromParcel(source: Parcel): ExportState.Idle {
        source.readInt()
        return ExportState.Idle
    }

    override fun newArray(size: Int): Array<ExportState.Idle?> {
        return arrayOfNulls(size)
    }
}
