package ai.moises.scalaui.util

import app.state.EditSectionItemCreatorFactory

import android.os.Parcel
import android.os.Parcelable

/**
 * currentValue is fixed to the constructor argument.
 */
class MutableValueProducer<T>(private val mutableValue: T?) : ValueProducer<T>(mutableValue) {
  override val currentValue: T? = mutableValue

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeValue(mutableValue)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MutableValueProducer<*>> = EditSectionItemCreatorFactory(
      25,
    )
  }

}
