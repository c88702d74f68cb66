/*
 * Pairs a list of chord points with a flag saying whether they were limited.
 */
package ai.moises.data.model

data class ChordsStateResult(
    val chordPoints: List<ChordPoint>,
    val isLimited: Boolean
)
