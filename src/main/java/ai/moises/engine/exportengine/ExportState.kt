/*
 * Models an export's lifecycle as Running with optional progress, Success with output paths, Error
 * with a Throwable, Canceled, or Idle. Each variant writes its own parcel layout, and the matching
 * creator reads that layout back.
 */
package ai.moises.engine.exportengine

import android.os.Parcel
import android.os.Parcelable

internal sealed class ExportState : Parcelable {
    data class Running(val progress: Int?) : ExportState() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a presence flag before the value: null is written as [0] and 42 as [1, 42].
            // RunningCreator reads the flag to decide whether a second int follows.
            if (progress == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(progress)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Running> = RunningCreator()
        }
    }

    data class Success(val outputPaths: List<String?>?) : ExportState() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeStringList(outputPaths)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = SuccessCreator()
        }
    }

    data class Error(val exception: Throwable?) : ExportState() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Uses Java serialization, so the Throwable and everything it references must be
            // serializable when written.
            out.writeSerializable(exception)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Error> = ErrorCreator()
        }
    }

    object Canceled : ExportState() {
        @JvmField
        val CREATOR: Parcelable.Creator<Canceled> = CanceledCreator()

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes a placeholder 1 that CanceledCreator reads and ignores.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Idle : ExportState() {
        @JvmField
        val CREATOR: Parcelable.Creator<Idle> = IdleCreator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the same placeholder int as Canceled, and IdleCreator discards it on read.
            out.writeInt(1)
        }
    }
}
