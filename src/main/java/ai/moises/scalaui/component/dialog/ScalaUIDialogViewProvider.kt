package ai.moises.scalaui.component.dialog

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import app.state.EditSectionItemCreatorFactory

class ScalaUIDialogViewProvider(val provider: () -> ScalaUIDialogLayout) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The lambda must be Serializable at runtime. If it is not, this cast throws
        // ClassCastException.
        out.writeSerializable(provider as Serializable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScalaUIDialogViewProvider> = EditSectionItemCreatorFactory(24)
    }
}
