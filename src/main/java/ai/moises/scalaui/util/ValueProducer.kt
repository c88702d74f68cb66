/*
 * A Parcelable holder for one nullable value, together with a set of ScalaUiUtils consumers. Only
 * the value goes into the Parcel, so the consumer set is never written.
 */
package ai.moises.scalaui.util


import android.os.Parcel
import android.os.Parcelable

import java.util.concurrent.CopyOnWriteArraySet

open class ValueProducer<T>(private val value: T?) : Parcelable {
  /**
   * CopyOnWriteArraySet stores each consumer once, and iteration sees a snapshot that later
   * additions or removals do not change.
   */
  private val setOfConsumers = CopyOnWriteArraySet<ScalaUiUtils>()

  open val currentValue: T? = value

  /**
   * Zero means the parcelled contents carry no file descriptors.
   */
  final override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeValue(value)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ValueProducer<*>> = object : Parcelable.Creator<ValueProducer<*>> {
      // The rebuilt instance is always a plain ValueProducer holding the read value and a new,
      // empty consumer set.
      override fun createFromParcel(parcel: Parcel) =
        ValueProducer(parcel.readValue(ValueProducer::class.java.classLoader))

      override fun newArray(size: Int) = arrayOfNulls<ValueProducer<*>>(size)
    }
  }
}
