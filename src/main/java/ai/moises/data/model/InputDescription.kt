package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A file the user gives for a new task: its name, where it comes from (input) and where it waits
 * before upload (tmpLocation).
 */
interface InputDescription : Parcelable {
    val name: String
    val input: String
    val tmpLocation: String
    val inputType: Type

    /** Where the input comes from. */
    enum class Type : Parcelable {
        Url, File, Record, Unknown;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Type> = object : Parcelable.Creator<Type> {
                override fun createFromParcel(parcel: Parcel): Type = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
            }
        }
    }

    /** The kinds of recorded or uploaded input a task list can be filtered by. */
    enum class SubType { Upload, Record }
}
