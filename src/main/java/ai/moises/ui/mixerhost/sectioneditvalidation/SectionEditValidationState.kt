/*
 * A validation outcome: Success wraps the request and Error wraps an exception, and each subtype
 * writes itself to a parcel.
 */
package ai.moises.ui.mixerhost.sectioneditvalidation

import android.os.Parcel
import android.os.Parcelable

sealed class SectionEditValidationState : Parcelable {
    data class Success(val request: SectionEditValidationRequest) : SectionEditValidationState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Success has no extra fields, so its parcel is exactly the request's layout.
            request.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = SectionEditValidationSuccessCreator()
        }
    }

    data class Error(val exception: Exception) : SectionEditValidationState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The exception is stored through Java serialization, which the Error creator reverses
            // with a cast to Exception.
            out.writeSerializable(exception)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Error> = SectionEditValidationErrorCreator()
        }
    }
}
