package ai.moises.data.model

import fb.b_2

/**
 * Each level carries its lowercase string key through b_2.
 */
enum class ChordLevelEntity {
    @b_2("easy")
    Easy,

    @b_2("medium")
    Medium,

    @b_2("advanced")
    Advanced,
}
