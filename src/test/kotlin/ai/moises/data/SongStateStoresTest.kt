package ai.moises.data

import ai.moises.data.repository.featureconfigrepository.FeatureConfigFlow
import ai.moises.data.service.local.songsettings.LyricsStateStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SongStateStoresTest {

    @Test
    fun featureFlagsFlowEmitsTheCachedValuesOnEveryChange() = runBlocking {
        val cache = MutableStateFlow<Map<String, Any?>>(linkedMapOf("a" to true, "b" to 3L))
        @Suppress("UNCHECKED_CAST")
        val flags = FeatureConfigFlow(cache, 0) as Flow<List<Any?>>

        assertEquals(listOf(true, 3L), flags.first())
        cache.value = linkedMapOf("b" to 4L)
        assertEquals(listOf(4L), flags.first())
    }

    @Test
    fun lyricsStateIsKeptPerSong() = runBlocking {
        val dir = Files.createTempDirectory("songsettings").toFile()
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            val store = LyricsStateStore(
                PreferenceDataStoreFactory.create(scope = scope) { File(dir, "song.preferences_pb") }
            )

            store.setLyricsStatus("song1", true)

            assertEquals(true, store.observeLyrics("song1").first())
            assertNull(store.observeLyrics("song2").first())
        } finally {
            scope.cancel()
            dir.deleteRecursively()
        }
    }
}
