/*
 * Maps chord notation choices between this UI-facing enum, which carries an optional string
 * resource title, and the stored entity enum by matching constant names, ignoring case.
 */
package ai.moises.data.model.chordnotation

import ai.moises.R
import androidx.annotation.StringRes

enum class ChordNotation(@StringRes val titleRes: Int? = null) {
    Standard(R.string.chord_settings_notation_standard),
    RealBook(R.string.chord_settings_notation_real_book);

    companion object {
        /**
         * Returns null when no constant name matches.
         */
        fun fromEntity(entity: ChordNotationEntity) =
            enumValues<ChordNotation>().firstOrNull { it.name.equals(entity.name, true) }
    }

    fun toEntity() =
        enumValues<ChordNotationEntity>().firstOrNull { it.name.equals(name, true) }
}
