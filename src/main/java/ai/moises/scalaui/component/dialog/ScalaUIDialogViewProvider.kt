/*
 * Wraps the lambda that builds a ScalaUIDialogLayout so it can travel in fragment arguments as a
 * Parcelable. It writes the lambda as a Java serializable object and reads it back with an
 * unchecked cast.
 */
package ai.moises.scalaui.component.dialog

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ScalaUIDialogViewProvider(val provider: () -> ScalaUIDialogLayout) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Throws ClassCastException if the lambda object does not implement Serializable.
        out.writeSerializable(provider as Serializable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScalaUIDialogViewProvider> = object : Parcelable.Creator<ScalaUIDialogViewProvider> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) =
                ScalaUIDialogViewProvider(parcel.readSerializable() as () -> ScalaUIDialogLayout)

            override fun newArray(size: Int) = arrayOfNulls<ScalaUIDialogViewProvider>(size)
        }
    }
}
