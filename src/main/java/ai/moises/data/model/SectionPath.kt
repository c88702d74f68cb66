/*
 * Gives one string a distinct type that can travel in a Parcel.
 */
package ai.moises.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class SectionPath(
  val value: String,
): Parcelable
