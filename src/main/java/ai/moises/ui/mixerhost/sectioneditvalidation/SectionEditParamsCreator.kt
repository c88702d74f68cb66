/*
 * Rebuilds section edit parameters from a parcel by reading a Long and then a String, the same
 * order in which SectionEditParams writes them.
 */
package ai.moises.ui.mixerhost.sectioneditvalidation

import android.os.Parcel
import android.os.Parcelable

class SectionEditParamsCreator :
    Parcelable.Creator<SectionEditValidationRequest.SectionEditParams> {
    override fun createFromParcel(parcel: Parcel): SectionEditValidationRequest.SectionEditParams =
        SectionEditValidationRequest.SectionEditParams(parcel.readLong(), parcel.readString()!!)

    override fun newArray(size: Int): Array<SectionEditValidationRequest.SectionEditParams?> =
        arrayOfNulls(size)
}
