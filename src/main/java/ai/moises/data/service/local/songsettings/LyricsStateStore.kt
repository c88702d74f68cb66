package ai.moises.data.service.local.songsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LyricsStateStore(private val dataStore: DataStore<Preferences>) {
    suspend fun setLyricsStatus(taskId: String, status: Boolean) = dataStore.setLyricsStatus(taskId, status)

    /** Emits the song's lyrics state, null until one is set, on every change of the store. */
    fun observeLyrics(taskId: String): Flow<Boolean?> = flow {
        dataStore.data.collect(LyricsStateFlowCollector(this, this@LyricsStateStore, taskId))
    }
}
