/*
 * Carries one section-related operation and moves it across Android Parcels one field at a time. A
 * Parcel stores no field names, so writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order. Each nullable enum or path is preceded by an int flag, 0 for null and
 * 1 for present, and the reader checks that flag before reading the value.
 */
package ai.moises.data.model.operations

import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.SectionPath
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

public data class SectionsOperation(
    override val id: String,
    override val name: String,
    override val status: OperationStatus?,
    val createdAt: Date?,
    override val outdated: Boolean,
    override val outdatedReason: OperationOutdatedReason?,
    override val isOwner: Boolean,
    val path: SectionPath?,
) : Operation {

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SectionsOperation> = object : Parcelable.Creator<SectionsOperation> {
            public override fun createFromParcel(parcel: Parcel): SectionsOperation {
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                // Enums travel by their constant name. valueOf throws IllegalArgumentException if
                // the name read back is not an OperationStatus constant.
                val operationStatus = if (parcel.readInt() == 0) null else OperationStatus.valueOf(parcel.readString()!!)
                // createdAt comes right after the status here; readSerializable returns null when
                // null was written, which is why the cast is to a nullable Date.
                val createdAt = parcel.readSerializable() as Date?
                val outdated = parcel.readInt() != 0
                val operationOutdatedReason = if (parcel.readInt() == 0) null else OperationOutdatedReason.valueOf(parcel.readString()!!)
                val isOwner = parcel.readInt() != 0
                // After flag 1, the reader builds the SectionPath from a single string.
                val sectionPath = if (parcel.readInt() == 0) null else SectionPath(parcel.readString()!!)
                return SectionsOperation(id, name, operationStatus, createdAt, outdated, operationOutdatedReason, isOwner, sectionPath)
            }

            public override fun newArray(size: Int): Array<SectionsOperation?> {
                return arrayOfNulls(size)
            }

        }

    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)

        dest.writeString(this.name)

        // When the status is null, only the 0 is written, so the reader must not read a name after
        // a 0 flag.
        if (status == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(this.status.name)
        }

        dest.writeSerializable(this.createdAt)

        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any nonzero
        // int as true.
        dest.writeInt(if (this.outdated == true) 1 else 0)

        if (outdatedReason == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(this.outdatedReason.name)
        }

        dest.writeInt(if (this.isOwner == true) 1 else 0)

        if (this.path == null) dest.writeInt(0) else {
            dest.writeInt(1)
            this.path.writeToParcel(dest, flags)
        }

    }

}
