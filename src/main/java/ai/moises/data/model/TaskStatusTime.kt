package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Represents a timestamp for task status, containing both the seconds and nanoseconds.
 *
 * This class is used to store the precise time of a task status.
 *
 * @property seconds The seconds part of the time.
 * @property nanoseconds The nanoseconds part of the time.
 */
data class TaskStatusTime(
    @SerializedName("_seconds") val seconds: Long,
    @SerializedName("_nanoseconds") val nanoseconds: Long
) : Parcelable {

    /**
     * Nothing special such as a file descriptor is written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the task status time data to a parcel.
     *
     * @param dest The parcel to write data to.
     * @param flags Additional flags for parceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads in this same order, seconds then nanoseconds; swapping either
        // side silently swaps the two fields.
        dest.writeLong(seconds)
        dest.writeLong(nanoseconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskStatusTime> = object : Parcelable.Creator<TaskStatusTime> {
            override fun createFromParcel(parcel: Parcel): TaskStatusTime {
                // Arguments are evaluated left to right, so the first readLong becomes seconds,
                // matching writeToParcel.
                return TaskStatusTime(parcel.readLong(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<TaskStatusTime?> {
                return arrayOfNulls(size)
            }
        }
    }
}
