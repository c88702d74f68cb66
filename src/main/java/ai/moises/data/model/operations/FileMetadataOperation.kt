/*
 * Carries a file-metadata operation, including a duration, and turns it into a Parcel and back.
 * Fields go into the parcel in the same order the constructor declares them, so createFromParcel
 * can read straight into the constructor arguments. Nullable enums use an int flag plus the
 * constant name, booleans use 0 or 1, and the date uses Java serialization.
 */
package ai.moises.data.model.operations

import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class FileMetadataOperation(
    override val id: String,
    override val name: String,
    override val status: OperationStatus?,
    val createdAt: Date?,
    override val outdated: Boolean,
    override val outdatedReason: OperationOutdatedReason?,
    override val isOwner: Boolean,
    val duration: Long,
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
        // Here the date comes before the outdated flag, and the reader expects it in the same
        // position.
        parcel.writeSerializable(createdAt)
        parcel.writeInt(if (outdated) 1 else 0)

        if (outdatedReason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(outdatedReason.name)
        }

        parcel.writeInt(if (isOwner) 1 else 0)
        // duration is a non-null Long, so it is written raw with no presence flag.
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FileMetadataOperation> {
            override fun createFromParcel(parcel: Parcel): FileMetadataOperation {
                // Kotlin evaluates arguments left to right, so the reads happen in exactly the
                // write order. A 0 enum flag means null and skips the string read, while an
                // unknown name makes valueOf throw. Moving one argument or field would shift every
                // later read.
                return FileMetadataOperation(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else OperationStatus.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as Date?,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else OperationOutdatedReason.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<FileMetadataOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
