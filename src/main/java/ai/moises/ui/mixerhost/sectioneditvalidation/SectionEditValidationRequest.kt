/*
 * Describes a requested section edit, either single or multiple, with an optional section id and
 * label, and writes it to a parcel by hand. The layout is the type's enum name, then a presence
 * flag, then the params' own fields, and the matching creators read that sequence back.
 */
package ai.moises.ui.mixerhost.sectioneditvalidation

import android.os.Parcel
import android.os.Parcelable

data class SectionEditValidationRequest(
    val type: SectionEditType,
    val params: SectionEditParams?
) : Parcelable {
    enum class SectionEditType {
        Single,
        Multiple,
    }

    data class SectionEditParams(
        val sectionId: Long,
        val label: String
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(sectionId)
            out.writeString(label)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SectionEditParams> = SectionEditParamsCreator()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is stored by its name, so the reader has to resolve that same constant name
        // through valueOf.
        out.writeString(type.name)
        // A leading flag tells whether params follow
        if (params == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            params.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionEditValidationRequest> = SectionEditValidationRequestCreator()
    }
}
