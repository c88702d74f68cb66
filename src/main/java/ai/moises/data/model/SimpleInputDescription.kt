/*
 * Describes an input using only the common InputDescription fields, and implements Parcelable by
 * hand. writeToParcel writes the name, input and temporary location as strings, then lets
 * InputDescription.Type write itself. CREATOR reads these back in the same order. Adding a field
 * means changing both sides, or the reads will shift.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

data class SimpleInputDescription(
    override val name: String,
    override val input: String,
    override val tmpLocation: String,
    override val inputType: InputDescription.Type,
) : Parcelable, InputDescription {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(input)
        out.writeString(tmpLocation)
        inputType.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SimpleInputDescription> =
            object : Parcelable.Creator<SimpleInputDescription> {
                // Reads the three strings and then the type, mirroring writeToParcel. A missing
                // string throws at !!.
                override fun createFromParcel(parcel: Parcel): SimpleInputDescription? {
                    return SimpleInputDescription(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        InputDescription.Type.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<SimpleInputDescription?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
