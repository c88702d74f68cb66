/*
 * Pairs an instrument with an optional skill level, read from the JSON keys instrumentId and
 * skillLevel, and writes itself to Android Parcels using constant names.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstrumentSkill(
    @SerializedName("instrumentId") val instrument: Instrument,
    @SerializedName("skillLevel") val skill: Skill?
) : Parcelable {

    /**
     * Returns a new copy with only the skill replaced; the instrument stays the same and the
     * original object is unchanged.
     */
    fun withSkill(skill: Skill?): InstrumentSkill {
        return copy(instrument = this.instrument, skill = skill)
    }

    override fun describeContents() = 0

    /**
     * Layout: the instrument name, then a 1 or 0 flag for whether a skill follows, then the skill
     * name only when the flag is 1; createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.instrument.name)
        if (this.skill == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.skill.name)
        }
    }

    class Creator : Parcelable.Creator<InstrumentSkill> {
        /**
         * valueOf throws IllegalArgumentException if a written name no longer matches a constant,
         * for example after a constant is renamed.
         */
        override fun createFromParcel(parcel: Parcel): InstrumentSkill {
            return InstrumentSkill(
                instrument = Instrument.valueOf(parcel.readString()!!),
                skill = if (parcel.readInt() == 0) null else Skill.valueOf(
                    parcel.readString()!!
                )
            )
        }

        override fun newArray(size: Int): Array<InstrumentSkill?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstrumentSkill> = Creator()
    }
}
