/*
 * Looks up beat chords for a path, reading the task cache before the remote service.
 */
package ai.moises.data.repository.taskrepository

import ai.moises.data.model.BeatChord

internal class GetBeatChordsAction(
    private val repository: TaskRepositoryImpl,
    private val beatsChordsPath: String,
) {
    suspend operator fun invoke(): List<BeatChord>? {
        // Uses the remote service when nothing is stored locally
        with(repository) {
            // Only a null local result reaches the remote call; an empty list is returned
            // unchanged and local exceptions propagate.
            return localDataSource.taskCacheService.getBeatChords(beatsChordsPath)
                ?: (remoteDataSource as TaskRemoteDataSourceImpl).service.getBeatsChords(beatsChordsPath)
        }
    }
}
