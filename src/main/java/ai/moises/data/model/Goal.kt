package ai.moises.data.model

import ai.moises.extension.StringUtils
import androidx.annotation.StringRes
import java.util.Random

/**
 * A goal the user chose during onboarding or in the profile. Each constant is serialized by its
 * @SerializedName (the string the goals query and mutation carry) and shown by its title.
 * No code line names a goal, so no constant is written here.
 */
enum class Goal(@StringRes val titleRes: Int) {
    ;

    companion object {
        // The goal list in an order that depends only on the hash of uuid, as the instruments are
        // ordered per user.
        fun getGoals(uuid: String): ArrayList<Goal> {
            val goals = ArrayList(entries)
            goals.shuffle(Random(StringUtils.computeNameHash(uuid)))
            return goals
        }
    }
}
