/*
 * Holds one beat of a song's chord data in each notation and turns it into a ChordEntity tied to
 * an operation; beatNumber and withBeatNumber read and copy beatNum.
 */
package ai.moises.data.model.beatschords

import ai.moises.data.model.entity.chord.ChordEntity

/** One chord of a song's beat-chords file, at the time of its beat, in every notation. */
data class RemoteBeatsChords(
    val currentBeatTime: Long,
    val chordName: String,
    val beatNum: Int?,
    val jazzComplex: String,
    val jazzSimple: String,
    val jazzBasic: String,
    val popComplex: String,
    val popSimple: String,
    val popBasic: String,
    val bass: String,
) {
    val beatNumber: Int? get() = beatNum

    fun withBeatNumber(beatNumber: Int?): RemoteBeatsChords = copy(beatNum = beatNumber)

    fun toChordEntity(operationId: String): ChordEntity {
        // A single clock reading fills both createdAt and updatedAt, so a new entity has equal
        // timestamps. Its id is 0 and its compassNumber is null.
        val now = System.currentTimeMillis()
        return ChordEntity(
            id = 0,
            operationId = operationId,
            timePosition = currentBeatTime,
            chordBasic = chordName,
            beatNumber = beatNum,
            chordComplexJazz = jazzComplex,
            chordSimpleJazz = jazzSimple,
            chordBasicJazz = jazzBasic,
            chordComplexPop = popComplex,
            chordSimplePop = popSimple,
            chordBasicPop = popBasic,
            bass = bass,
            compassNumber = null,
            createdAt = now,
            updatedAt = now,
        )
    }
}
