/*
 * Rebuilds a Running state from the layout Running.writeToParcel writes: a flag int, then the
 * progress int only when the flag is nonzero.
 */
package ai.moises.engine.exportengine

import android.os.Parcel
import android.os.Parcelable

internal class RunningCreator : Parcelable.Creator<ExportState.Running> {
    override fun createFromParcel(source: Parcel): ExportState.Running {
        // A flag of 0 means progress was null, and any other flag means the next int holds the
        // progress.
        val prog = if (source.readInt() == 0) null else source.readInt()
        return ExportState.Running(prog)
    }

    override fun newArray(size: Int): Array<ExportState.Running?> {
        return arrayOfNulls(size)
    }
}
