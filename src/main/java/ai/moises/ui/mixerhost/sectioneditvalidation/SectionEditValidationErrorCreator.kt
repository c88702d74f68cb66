/*
 * Restores an error state by reading one serializable value from the parcel and casting it back to
 * Exception, matching how Error writes it.
 */
package ai.moises.ui.mixerhost.sectioneditvalidation

import android.os.Parcel
import android.os.Parcelable

class SectionEditValidationErrorCreator :
    Parcelable.Creator<SectionEditValidationState.Error> {
    override fun createFromParcel(parcel: Parcel): SectionEditValidationState.Error =
        SectionEditValidationState.Error(parcel.readSerializable() as Exception)

    override fun newArray(size: Int): Array<SectionEditValidationState.Error?> =
        arrayOfNulls(size)
}
