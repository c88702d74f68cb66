/*
 * Keeps each operation's beats and chords in local storage and serves them as a flow. refreshLocal
 * fetches the remote chord list and, when every chord has the same beat number, takes beat numbers
 * from a separate beats file. It then assigns compass numbers and saves the result locally.
 * getBeatChords wraps the local observation in a ChordsFlowMapper, which also receives this
 * repository. lastOperationId and beatChordsFlow together cache that flow for the most recent
 * operation.
 */
package ai.moises.data.repository.beatschordsrepository

import ai.moises.data.model.BeatChord
import ai.moises.data.model.beatschords.RemoteBeatsChords
import ai.moises.data.model.entity.chord.ChordEntity
import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.data.pagination.ChordsFlowMapper
import ai.moises.exception.BeatsChordsNotFoundException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class BeatsChordsRepository constructor(
    private val localDataSource: BeatsChordsLocalDataSource,
    private val remoteDataSource: BeatsChordsRemoteDataSource,
) {

    /**
     * Only the latest operation id is remembered, so switching back and forth between two ids
     * rebuilds the flow on every switch.
     */
    private var lastOperationId: String? = null
    /**
     * An empty placeholder until the first getBeatChords call replaces it.
     */
    private var beatChordsFlow: Flow<List<BeatChord>> = flow { }

    suspend fun getBeatChords(operation: BeatChordsOperation): Flow<List<BeatChord>> {
        if (lastOperationId != operation.id) {
            lastOperationId = operation.id
            beatChordsFlow =
                ChordsFlowMapper(localDataSource.observeChords(operation.id), this, 1)
        }
        return beatChordsFlow
    }

    suspend fun refreshLocal(operation: BeatChordsOperation) {
        val beatChordsPath = operation.beatChordsPath
        if (beatChordsPath.isNullOrBlank()) {
            throw BeatsChordsNotFoundException(operation = operation)
        }
        val beatsChordsWithBeatNumbers = remoteDataSource.getBeatsChords(beatChordsPath)
            ?: throw BeatsChordsNotFoundException(operation = operation)
        // A null beatsPath, or any exception while filling in beat numbers, falls back to the
        // remote list exactly as fetched.
        val beatsChords = runCatching {
            val beatsPath = operation.beatsPath
            beatsPath?.let { getBeatsChordsWithBeatNumbers(it, beatsChordsWithBeatNumbers) }
        }.getOrNull() ?: beatsChordsWithBeatNumbers
        // Compass numbers start at 1 and advance on every chord that falls on the first beat
        localDataSource.saveChords(beatsChords.map { it.toChordEntity(operation.id) }
            .fold(0 to listOf<ChordEntity>()) { acc: Pair<Int, List<ChordEntity>>, chord: ChordEntity ->
                val index = if (acc.second.isEmpty() || chord.beatNumber == 1) {
                    // Beat numbers 3, 1, 2, 1 give compasses 1, 2, 2, 3: the first chord always
                    // opens compass 1, even when it is not on the first beat.
                    acc.first + 1
                } else {
                    acc.first
                }
                index to acc.second.plus(chord.withCompassNumber(index))
            }.second)
    }

    suspend fun getBeatsChordsWithBeatNumbers(
        beatsPath: String,
        beatsChordsWithBeatNumbers: List<RemoteBeatsChords>
    ): List<RemoteBeatsChords> {
        if (beatsChordsWithBeatNumbers.isEmpty()) {
            return beatsChordsWithBeatNumbers
        }
        val firstBeatChords = beatsChordsWithBeatNumbers.first()
        val hasDifferentBeatNumbers =
            beatsChordsWithBeatNumbers.any { chord -> chord.beatNumber != firstBeatChords.beatNumber }
        // Beat numbers that already vary are kept as they are; only a list whose entries all share
        // one value is renumbered.
        if (hasDifferentBeatNumbers) {
            return beatsChordsWithBeatNumbers
        }
        // A failed beats fetch is handled the same way as an empty beats list.
        val beats = runCatching { remoteDataSource.getBeats(beatsPath) }.getOrNull().orEmpty()
        if (beats.isEmpty()) {
            return beatsChordsWithBeatNumbers
        }
        // Chords and beats are paired by position; beats[index] throws when the beats list is
        // shorter, and refreshLocal catches that and keeps the unnumbered list.
        return beatsChordsWithBeatNumbers.mapIndexed { index, beatChords ->
            beatChords.withBeatNumber(beatNumber = beats[index].beatNumber)
        }
    }

    suspend fun isNullOrEmptyBeatChords(operation: BeatChordsOperation): Boolean {
        // Reads only the first value the local observation emits.
        return localDataSource.observeChords(operation.id).firstOrNull().isNullOrEmpty()
    }
}

/** The name the app component gives this class. */
typealias BeatsChordsRepositoryImpl = BeatsChordsRepository
