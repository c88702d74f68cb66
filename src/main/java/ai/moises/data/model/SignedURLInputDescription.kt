/*
 * Describes an input that carries a signed URL along with the common InputDescription fields, and
 * implements Parcelable by hand. writeToParcel writes the signed URL, name, input and temporary
 * location as strings, then hands the type to InputDescription.Type. CREATOR reads these back in
 * the same order, so the field order in both places must change together.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable

data class SignedURLInputDescription(
    val signedURL: String,
    override val name: String,
    override val input: String,
    override val tmpLocation: String,
    override val inputType: InputDescription.Type,
) : Parcelable, InputDescription {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(signedURL)
        out.writeString(name)
        out.writeString(input)
        out.writeString(tmpLocation)
        inputType.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignedURLInputDescription> =
            object : Parcelable.Creator<SignedURLInputDescription> {
                // Reads values in exactly the order writeToParcel wrote them. A null string fails
                // at !! with a NullPointerException; it does not return null.
                override fun createFromParcel(parcel: Parcel): SignedURLInputDescription? {
                    return SignedURLInputDescription(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        InputDescription.Type.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<SignedURLInputDescription?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
