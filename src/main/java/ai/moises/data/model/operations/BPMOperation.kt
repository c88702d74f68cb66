/*
 * Represents a BPM operation as an immutable Operation that can travel through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, putting an int flag before each nullable enum
 * or nested parcelable (0 for null, 1 for present). CREATOR reads them back in the same order.
 * Equality, hashing and toString cover all nine constructor values.
 */
package ai.moises.data.model.operations

import ai.moises.data.model.BPM
import ai.moises.data.model.LocalBPMPath
import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

public class BPMOperation internal constructor(
  public override val id: String,
  public override val name: String,
  public override val status: OperationStatus?,
  private val createdAt: Date?,
  public override val outdated: Boolean,
  public override val outdatedReason: OperationOutdatedReason?,
  public override val isOwner: Boolean,
  public val bpm: BPM?,
  private val localBPMPath: LocalBPMPath?,
) : Operation,
    Parcelable {
  /**
   * Exposes the outdated flag passed to the constructor under a second name.
   */
  public val isOutdated: Boolean
    get() = outdated

  public override fun describeContents(): Int = 0

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BPMOperation) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (status != other.status) return false
    if (createdAt != other.createdAt) return false
    if (outdated != other.outdated) return false
    if (outdatedReason != other.outdatedReason) return false
    if (isOwner != other.isOwner) return false
    if (bpm != other.bpm) return false
    if (localBPMPath != other.localBPMPath) return false

    return true
  }

  /**
   * A null field adds 0 to the hash; for example, with status null the third step computes 31
   * times the running result, plus 0.
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (status?.hashCode() ?: 0)
    result = 31 * result + (createdAt?.hashCode() ?: 0)
    result = 31 * result + outdated.hashCode()
    result = 31 * result + (outdatedReason?.hashCode() ?: 0)
    result = 31 * result + isOwner.hashCode()
    result = 31 * result + (bpm?.hashCode() ?: 0)
    result = 31 * result + (localBPMPath?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "BPMOperation(id=$id, name=$name, status=$status, createdAt=$createdAt, outdated=$outdated, outdatedReason=$outdatedReason, isOwner=$isOwner, bpm=$bpm, localBPMPath=$localBPMPath)"

  /**
   * This write order is the wire format, and createFromParcel must match it exactly; otherwise
   * later reads shift and land in the wrong fields.
   */
  public override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    // Enums are written by name and restored with valueOf, so renaming a constant breaks reading
    // parcels written under the old name.
    if (status == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(status.name)
    }
    // Parcel serialization handles a null Date itself, so createdAt needs no presence flag.
    parcel.writeSerializable(createdAt)
    // Booleans are stored as ints; on reading, any nonzero value counts as true.
    parcel.writeInt(if (outdated) 1 else 0)
    if (outdatedReason == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(outdatedReason.name)
    }
    parcel.writeInt(if (isOwner) 1 else 0)
    if (bpm == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The nested BPM writes its own fields inline, right after the flag, and BPM.CREATOR reads
      // them back.
      bpm.writeToParcel(parcel, flags)
    }
    if (localBPMPath == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      localBPMPath.writeToParcel(parcel, flags)
    }
  }

  public companion object {
    /**
     * JvmField makes CREATOR a static field, the form that Android's Parcelable lookup expects.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<BPMOperation> = object : Parcelable.Creator<BPMOperation> {
      // Reads the fields in the order writeToParcel writes them; a 0 flag marks a null value.
      public override fun createFromParcel(parcel: Parcel): BPMOperation = BPMOperation(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else OperationStatus.valueOf(parcel.readString()!!),
        parcel.readSerializable() as Date?,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else OperationOutdatedReason.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else BPM.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LocalBPMPath.CREATOR.createFromParcel(parcel),
      )

      // Returns a null-filled array of the requested size.
      public override fun newArray(size: Int): Array<BPMOperation?> = arrayOfNulls(size)
    }
  }
}
