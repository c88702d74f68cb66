/*
 * A ValueProducer subclass that reports the value it was built with as currentValue. It writes
 * that single value to a Parcel, and its own CREATOR reads it back into a new
 * MutableValueProducer.
 */
package ai.moises.scalaui.util


import android.os.Parcel
import android.os.Parcelable

class MutableValueProducer<T>(private val mutableValue: T?) : ValueProducer<T>(mutableValue) {
  override val currentValue: T? = mutableValue

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeValue(mutableValue)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MutableValueProducer<*>> = object : Parcelable.Creator<MutableValueProducer<*>> {
      // The value is read with this class's class loader, so its type must be one that
      // Parcel.writeValue and readValue can handle.
      override fun createFromParcel(parcel: Parcel) =
        MutableValueProducer(parcel.readValue(MutableValueProducer::class.java.classLoader))

      override fun newArray(size: Int) = arrayOfNulls<MutableValueProducer<*>>(size)
    }
  }

}
