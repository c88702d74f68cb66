package ai.moises.ui.songsettings

import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.ui.ComponentFactory
import ai.moises.ui.mixerhost.MixerTask
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E17: the song settings sheet offers the export only where the song may be exported. */
@RunWith(RobolectricTestRunner::class)
class SongSettingsTest {

    @Test
    fun aDemoSongsExportIsBlocked() = runBlocking {
        val demo = PlayableTask("demo-task", null, "demo", emptyList(), null, false, true, emptyList(), false, false, PlayableTaskType.Demo)
        val shouldBlock = ComponentFactory.getShouldBlockExportForUserInteractor(MixerTask.component)(demo)
        assertEquals(true, shouldBlock?.first())
    }
}
