/*
 * Models a reason a user picks when deleting an account, with an optional free-text description.
 * Gson maps each Reason value to a hyphenated JSON key, and each value carries a string resource
 * for its title. The class writes and reads its own parcel, storing the enum values as their
 * names.
 */
package ai.moises.data.model

import ai.moises.R
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName

/**
 * type is transient, so Gson leaves it out of JSON, yet writeToParcel still stores it.
 */
data class DeleteAccountReason(
    val reason: Reason,
    @Transient val type: Type = Type.Normal,
    val description: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match createFromParcel, which reads the same three strings back in
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(reason.name)
            writeString(type.name)
            writeString(description)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeleteAccountReason> {
        /**
         * valueOf throws on a name not in the enum, and !! throws if the string read is null. Only
         * description may be null.
         */
        override fun createFromParcel(parcel: Parcel): DeleteAccountReason {
            return DeleteAccountReason(
                reason = Reason.valueOf(parcel.readString()!!),
                type = Type.valueOf(parcel.readString()!!),
                description = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeleteAccountReason?> {
            return arrayOfNulls(size)
        }
    }

    enum class Reason(@StringRes val title: Int) {
        @SerializedName("i-cant-find-songs-in-the-app")
        CantFindSongsInTheApp(R.string.delete_account_option_want_exercise_fix_problem),

        @SerializedName("poor-audio-quality")
        PoorAudioQuality(R.string.delete_account_option_want_exercise_offerings),

        @SerializedName("too-slow-to-proccess-songs")
        SlowProcessSpeed(R.string.delete_account_option_want_change_plan),

        @SerializedName("i-dont-need-it-for-my-musical-routine")
        DontNeedItForMyMusicalRoutine(R.string.delete_account_option_dont_come_back),

        @SerializedName("free-version-is-too-limited")
        FreeVersionLimited(R.string.delete_account_option_want_return_later),

        @SerializedName("trouble-using-it")
        TroubleUsingIt(R.string.delete_account_option_need_more_info),

        @SerializedName("something-else")
        SomethingElse(R.string.delete_account_option_something_else)
    }

    enum class Type { Normal, NeedDescription }
}
