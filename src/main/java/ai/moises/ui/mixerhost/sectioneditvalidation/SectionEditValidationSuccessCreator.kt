/*
 * Restores a success state by passing the whole parcel to the request creator, since Success
 * writes nothing beyond its wrapped request.
 */
package ai.moises.ui.mixerhost.sectioneditvalidation

import android.os.Parcel
import android.os.Parcelable

class SectionEditValidationSuccessCreator :
    Parcelable.Creator<SectionEditValidationState.Success> {
    override fun createFromParcel(parcel: Parcel): SectionEditValidationState.Success =
        SectionEditValidationState.Success(SectionEditValidationRequest.CREATOR.createFromParcel(parcel))

    override fun newArray(size: Int): Array<SectionEditValidationState.Success?> =
        arrayOfNulls(size)
}
