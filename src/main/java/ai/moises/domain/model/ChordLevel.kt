/*
 * Maps each chord level to exactly one chord type, one per level.
 */
package ai.moises.domain.model

import ai.moises.data.model.ChordType

enum class ChordLevel(val type: ChordType) {
    Easy(ChordType.Default),
    Medium(ChordType.PopSimple),
    Advanced(ChordType.PopComplex)
}
