package ai.moises.data.repository.chordlevelrepository

import androidx.datastore.preferences.core.stringPreferencesKey
import ai.moises.data.pagination.ChordsFlowMapper
import ai.moises.data.service.local.songsettings.ChordLevelWriter
import ai.moises.domain.model.ChordLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

public class ChordLevelRepository(
    public val chordLevelService: ChordLevelWriter,
    public val chordLevelRemoteDataSource: ChordLevelRemoteDataSource
) {

    /**
     * Get the chord level once
     * it will get the value of the first time that it notifies in the flow
     * @param taskId The task ID of the preference key
     * @return The value at the preferences store, the default from remote, or the [ChordLevel.Easy] if everything failed
     */
    public suspend fun getInitialChordLevel(taskId: String): ChordLevel {
        // The key is the task ID followed by "_chord_level_key", so each task has its own stored
        // level.
        val key = stringPreferencesKey(taskId + "_chord_level_key")
        // Only the first emission is read; an empty flow or a null value falls back to the remote
        // default.
        val storedLevel = ChordsFlowMapper<ChordLevel?>(chordLevelService.dataStore.data, key, 7).firstOrNull()
        return storedLevel ?: getDefaultChordLevelFromRemote()
    }

    /**
     * Get the chord level of a song as a flow
     * @param taskId The task ID of the preference key
     * @return a Flow emitting the initial chord level of the song
     */
    public fun getChordLevel(taskId: String): Flow<ChordLevel> = flow {
        // Emits the initial level, then each level stored for the song afterwards.
        GetChordLevelFlow(this@ChordLevelRepository, taskId).invoke(this)
    }

    /**
     * Get the chord level from the remote data source
     * @return The value from the remote data source, or the [ChordLevel.Easy] if it failed
     */
    public suspend fun getDefaultChordLevelFromRemote(): ChordLevel {
        // Any exception from the remote call becomes null, so a failed request yields Easy instead
        // of throwing.
        val level = runCatching { chordLevelRemoteDataSource.getChordLevel() }.getOrNull()
        return level ?: ChordLevel.Easy
    }
}

/** The name the app component gives this class. */
typealias ChordLevelRepositoryImpl = ChordLevelRepository
