/*
 * Carries an operation whose result is a nullable song key string and moves it across Android
 * Parcels. The writer and CREATOR's reader handle the same eight fields in the same order. The
 * nullable enums are written as an int flag followed by the constant name, while createdAt and
 * songKey rely on Parcel's own null handling in writeSerializable and writeString.
 */
package ai.moises.data.model.operations

import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

public data class SongKeyOperation(
    override val id: String,
    override val name: String,
    override val status: OperationStatus?,
    override val outdated: Boolean,
    override val outdatedReason: OperationOutdatedReason?,
    override val isOwner: Boolean,
    private val createdAt: Date?,
    val songKey: String?
) : Operation {

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SongKeyOperation> =
            object : Parcelable.Creator<SongKeyOperation> {
                public override fun createFromParcel(parcel: Parcel): SongKeyOperation {
                    val id = parcel.readString()!!
                    val name = parcel.readString()!!
                    val operationStatus =
                        if (parcel.readInt() == 0) null else OperationStatus.valueOf(parcel.readString()!!)
                    val outdated = parcel.readInt() != 0
                    // A 0 flag means no reason was written; otherwise valueOf throws if the stored
                    // name is not an OperationOutdatedReason constant.
                    val operationOutdatedReason =
                        if (parcel.readInt() == 0) null else OperationOutdatedReason.valueOf(parcel.readString()!!)
                    val isOwner = parcel.readInt() != 0
                    // readSerializable gives null back when null was written, so the cast is to a
                    // nullable Date.
                    val createdAt = parcel.readSerializable() as Date?
                    val songKey = parcel.readString()
                    return SongKeyOperation(
                        id,
                        name,
                        operationStatus,
                        outdated,
                        operationOutdatedReason,
                        isOwner,
                        createdAt,
                        songKey
                    )
                }

                // Parcel uses this array when reading arrays of this type; every slot starts as
                // null.
                public override fun newArray(size: Int): Array<SongKeyOperation?> {
                    return arrayOfNulls(size)
                }

            }

    }

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)

        dest.writeString(this.name)

        // A null status writes only 0, and a present one writes 1 followed by the name, matching
        // the flag check in createFromParcel.
        if (status == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(this.status.name)
        }

        dest.writeInt(if (this.outdated == true) 1 else 0)

        if (outdatedReason == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(this.outdatedReason.name)
        }
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any nonzero
        // int as true.
        dest.writeInt(if (this.isOwner == true) 1 else 0)

        dest.writeSerializable(this.createdAt)

        // This is the final field, so any new field must be written after it and read after
        // songKey.
        dest.writeString(this.songKey)

    }


}
