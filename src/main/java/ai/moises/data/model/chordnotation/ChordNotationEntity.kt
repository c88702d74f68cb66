/*
 * Serializable chord notation: Gson uses the serialized names, while fromName compares constant
 * names ignoring case, so "realbook" matches RealBook but "real_book" yields null.
 */
package ai.moises.data.model.chordnotation

import com.google.gson.annotations.SerializedName

enum class ChordNotationEntity {
    @SerializedName("standard") Standard,
    @SerializedName("realBook") RealBook;

    companion object {
        fun fromName(name: String) =
            enumValues<ChordNotationEntity>().firstOrNull {
                it.name.equals(
                    name,
                    true
                )
            }
    }
}
