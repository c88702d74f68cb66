/*
 * Restores a request by reading fields in the order writeToParcel wrote them: the type name, the
 * presence flag, then the params.
 */
package ai.moises.ui.mixerhost.sectioneditvalidation

import android.os.Parcel
import android.os.Parcelable

class SectionEditValidationRequestCreator :
    Parcelable.Creator<SectionEditValidationRequest> {
    override fun createFromParcel(parcel: Parcel): SectionEditValidationRequest = SectionEditValidationRequest(
        SectionEditValidationRequest.SectionEditType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) {
            null
        } else {
            SectionEditValidationRequest.SectionEditParams.CREATOR.createFromParcel(parcel)
        }
    )

    override fun newArray(size: Int): Array<SectionEditValidationRequest?> = arrayOfNulls(size)
}
