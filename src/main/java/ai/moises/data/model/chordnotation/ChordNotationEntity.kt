package ai.moises.data.model.chordnotation

import fb.b_2

enum class ChordNotationEntity {
    @b_2("standard") Standard,
    @b_2("realBook") RealBook;

    companion object {
        /**
         * Compares the Kotlin constant name, not the b_2 value, ignoring case; null if none match.
         */
        fun fromName(name: String) =
            enumValues<ChordNotationEntity>().firstOrNull {
                it.name.equals(
                    name,
                    true
                )
            }
    }
}
