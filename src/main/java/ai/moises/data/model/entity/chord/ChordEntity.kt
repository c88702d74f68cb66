/*
 * Holds one chord at a time position within an operation, with basic, jazz and pop spellings, a
 * bass note and optional beat and compass numbers.
 */
package ai.moises.data.model.entity.chord

data class ChordEntity(
    val id: Long,
    val operationId: String,
    val timePosition: Long,
    val chordBasic: String,
    val beatNumber: Int?,
    val chordComplexJazz: String,
    val chordSimpleJazz: String,
    val chordBasicJazz: String,
    val chordComplexPop: String,
    val chordSimplePop: String,
    val chordBasicPop: String,
    val bass: String,
    val compassNumber: Int?,
    val createdAt: Long,
    var updatedAt: Long
) {
    /**
     * Returns a new copy differing only in compassNumber, leaving the receiver unchanged; passing
     * null clears it.
     */
    fun withCompassNumber(compassNumber: Int?): ChordEntity = copy(compassNumber = compassNumber)
}
