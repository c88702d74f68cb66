/*
 * Holds one beat-and-chords operation result and lets it cross Android component or process
 * boundaries as a Parcel. writeToParcel and CREATOR.createFromParcel must agree field by field on
 * order and encoding. Strings are written directly. Nullable enums are an int presence flag
 * followed by the constant's name, booleans are 0 or 1 ints, and the date goes through Java
 * serialization. The parcel order differs from the constructor's parameter order, so the reader
 * gathers each value into a local first. hashCode and toString are written out by hand, while
 * equals stays the data-class one.
 */
package ai.moises.data.model.operations

import ai.moises.data.model.BeatsPath
import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class BeatChordsOperation(
    override val outdatedReason: OperationOutdatedReason?,
    override val status: OperationStatus?,
    override val id: String,
    override val name: String,
    val beatsPath: String?,
    val beatChordsPath: String?,
    val createdAt: Date?,
    override val outdated: Boolean,
    override val isOwner: Boolean,
) : Operation, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // A nullable enum is written as 0 alone, or as 1 followed by its constant name; the reader
        // checks the same flag before it reads a string.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        parcel.writeInt(if (outdated) 1 else 0)
        if (outdatedReason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(outdatedReason.name)
        }
        parcel.writeInt(if (isOwner) 1 else 0)
        // Java serialization records a null date as well, so no presence flag comes before it.
        parcel.writeSerializable(createdAt)
        if (beatsPath == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(beatsPath)
        }
        // No presence flag here, unlike beatsPath just above.
        parcel.writeString(beatChordsPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        // Folds the fields in parcel order with the usual multiply-by-31 step; a null field adds
        // 0, so a null status leaves just result * 31 at that step.
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + (status?.hashCode() ?: 0)
        result = result * 31 + outdated.hashCode()
        result = result * 31 + (outdatedReason?.hashCode() ?: 0)
        result = result * 31 + isOwner.hashCode()
        result = result * 31 + (createdAt?.hashCode() ?: 0)
        result = result * 31 + (beatsPath?.hashCode() ?: 0)
        result = result * 31 + (beatChordsPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The beats path is rendered as its BeatsPath wrapper
        val beatsPathText = if (beatsPath == null) "null" else "BeatsPath(value=$beatsPath)"
        // Fields appear in parcel order rather than constructor order.
        return "BeatChordsOperation(id=$id, name=$name, status=$status, outdated=$outdated, " +
            "outdatedReason=$outdatedReason, isOwner=$isOwner, createdAt=$createdAt, " +
            "beatsPath=$beatsPathText, beatChordsPath=$beatChordsPath)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BeatChordsOperation> {
            override fun createFromParcel(parcel: Parcel): BeatChordsOperation {
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                // valueOf throws IllegalArgumentException if the stored name matches no constant,
                // for example after a constant is renamed.
                val status = if (parcel.readInt() == 0) null else OperationStatus.valueOf(parcel.readString()!!)
                val outdated = parcel.readInt() != 0
                val outdatedReason =
                    if (parcel.readInt() == 0) null else OperationOutdatedReason.valueOf(parcel.readString()!!)
                val isOwner = parcel.readInt() != 0
                val createdAt = parcel.readSerializable() as Date?
                val beatsPath = if (parcel.readInt() == 0) null else BeatsPath.CREATOR.createFromParcel(parcel).value
                // beatsPath, just above, is read through the BeatsPath creator after its presence
                // flag and unwrapped to its string; beatChordsPath has no flag and is read with a
                // plain readString.
                val beatChordsPath = parcel.readString()
                // Arguments follow the constructor's order (outdatedReason, status, id, ...), not
                // the order the values were read in.
                return BeatChordsOperation(
                    outdatedReason,
                    status,
                    id,
                    name,
                    beatsPath,
                    beatChordsPath,
                    createdAt,
                    outdated,
                    isOwner,
                )
            }

            override fun newArray(size: Int): Array<BeatChordsOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
