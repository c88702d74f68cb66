/*
 * Carries an operation result that holds an optional BPM value and moves it through a Parcel.
 * writeToParcel and CREATOR share one field order that matches the constructor, so the creator
 * reads directly into the constructor arguments in sequence. Every nullable field except the date
 * is preceded by an int presence flag, and the date relies on Java serialization.
 */
package ai.moises.data.model.operations

import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class LegacyBPMOperation(
    override val id: String,
    override val name: String,
    override val status: OperationStatus?,
    val createdAt: Date?,
    override val outdated: Boolean,
    override val outdatedReason: OperationOutdatedReason?,
    override val isOwner: Boolean,
    val bpm: Int?,
) : Operation, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        parcel.writeSerializable(createdAt)
        parcel.writeInt(if (outdated) 1 else 0)

        if (outdatedReason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(outdatedReason.name)
        }

        parcel.writeInt(if (isOwner) 1 else 0)
        // A null bpm writes just 0, while a bpm of 120 writes 1 and then 120, two ints in total.
        if (bpm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bpm)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LegacyBPMOperation> {
            override fun createFromParcel(parcel: Parcel): LegacyBPMOperation {
                // Reads run left to right in argument order, mirroring writeToParcel. For bpm the
                // flag is read first, and the next int is taken as the value only when the flag is
                // nonzero. A field added to one side only would misalign every read after it.
                return LegacyBPMOperation(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else OperationStatus.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as Date?,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else OperationOutdatedReason.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<LegacyBPMOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
