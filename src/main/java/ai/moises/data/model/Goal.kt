package ai.moises.data.model

import ai.moises.R
import ai.moises.extension.StringUtils
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import java.util.Random

/**
 * A goal the user chose during onboarding or in the profile. Each constant is serialized by its
 * @SerializedName (the string the goals query and mutation carry) and shown by its title.
 */
enum class Goal(@StringRes val titleRes: Int) {
    @SerializedName("PRACTICE")
    PRACTICE(R.string.goal_practice_title),

    @SerializedName("LEARN")
    LEARN(R.string.goal_learn_title),

    @SerializedName("TEACH")
    TEACH(R.string.goal_teach_title);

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
