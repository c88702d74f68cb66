/*
 * Rebuilds an Error state from the Throwable that Error.writeToParcel stored with
 * writeSerializable, casting the result to a nullable Throwable so a null exception survives.
 */
package ai.moises.engine.exportengine

import android.os.Parcel
import android.os.Parcelable

internal class ErrorCreator : Parcelable.Creator<ExportState.Error> {
    override fun createFromParcel(source: Parcel): ExportState.Error {
        return ExportState.Error(source.readSerializable() as Throwable?)
    }

    override fun newArray(size: Int): Array<ExportState.Error?> {
        return arrayOfNulls(size)
    }
}
