/*
 * Carries a stem-separation operation with its main and auxiliary track lists and moves it across
 * Android Parcels. createFromParcel reads fields in exactly the order writeToParcel writes them,
 * and here createdAt follows isOwner. Nullable enums and lists start with a 0/1 flag. Each list
 * then carries its size, followed by every StemTrack written by that track's own writeToParcel and
 * read back through StemTrack.CREATOR.
 */
package ai.moises.data.model.operations

import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.StemTrack
import ai.moises.data.model.TaskSeparationType
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

public data class SeparateOperation(
    override val id: String,
    override val name: String,
    override val status: OperationStatus?,
    override val outdated: Boolean,
    override val outdatedReason: OperationOutdatedReason?,
    override val isOwner: Boolean,
    private val createdAt: Date?,
    val tracksList: List<StemTrack>?,
    val auxTracksList: List<StemTrack>?,
    val taskSeparationType: TaskSeparationType?,
    val maxDurationWasCapped: Boolean,
) : Operation {

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SeparateOperation> = object : Parcelable.Creator<SeparateOperation> {
            public override fun createFromParcel(parcel: Parcel): SeparateOperation {
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val operationStatus = if (parcel.readInt() == 0) null else OperationStatus.valueOf(parcel.readString()!!)
                val outdated = parcel.readInt() != 0
                val operationOutdatedReason = if (parcel.readInt() == 0) null else OperationOutdatedReason.valueOf(parcel.readString()!!)
                val isOwner = parcel.readInt() != 0
                val createdAt = parcel.readSerializable() as Date?
                val tracksList = if (parcel.readInt() == 0) null else run {
                    val size = parcel.readInt()
                    // The MutableList initializer runs in index order, so tracks come back in the
                    // order they were written.
                    MutableList<StemTrack>(size) { StemTrack.CREATOR.createFromParcel(parcel) }
                }
                // This uses the same layout as tracksList and must be read right after it, because
                // both advance the same parcel position.
                val auxTracksList = if (parcel.readInt() == 0) null else run {
                    val size = parcel.readInt()
                    MutableList<StemTrack>(size) { StemTrack.CREATOR.createFromParcel(parcel) }
                }
                val taskSeparationType = if (parcel.readInt() == 0) null else TaskSeparationType.valueOf(parcel.readString()!!)
                val maxDurationWasCapped = parcel.readInt() != 0
                return SeparateOperation(id, name, operationStatus, outdated, operationOutdatedReason, isOwner, createdAt, tracksList, auxTracksList, taskSeparationType, maxDurationWasCapped)
            }

            public override fun newArray(size: Int): Array<SeparateOperation?> {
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
        if (status == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(this.status.name)
        }
        dest.writeInt(if (this.outdated == true) 1 else 0)
        if (outdatedReason == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(this.outdatedReason.name)
        }
        dest.writeInt(if (this.isOwner == true) 1 else 0)
        // createdAt is written after isOwner here; moving this line without moving the matching
        // read would shift every later field.
        dest.writeSerializable(this.createdAt)
        if (this.tracksList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The count tells the reader how many StemTrack records to consume, so each track must
            // write exactly what StemTrack.CREATOR reads back.
            dest.writeInt(this.tracksList.size)
            this.tracksList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (this.auxTracksList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(this.auxTracksList.size)
            this.auxTracksList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (taskSeparationType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(this.taskSeparationType.name)
        }
        // This is the last field; any new field must be written after it and read after
        // maxDurationWasCapped.
        dest.writeInt(if (this.maxDurationWasCapped == true) 1 else 0)

    }

}
