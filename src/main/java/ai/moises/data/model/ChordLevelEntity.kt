/*
 * Lists chord difficulty levels, mapped to lowercase JSON names through Gson.
 */
package ai.moises.data.model

import com.google.gson.annotations.SerializedName

enum class ChordLevelEntity {
    @SerializedName("easy")
    Easy,

    @SerializedName("medium")
    Medium,

    @SerializedName("advanced")
    Advanced,
}
