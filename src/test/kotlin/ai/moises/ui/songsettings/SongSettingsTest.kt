package ai.moises.ui.songsettings

import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.ui.ComponentFactory
import ai.moises.testing.signIn
import ai.moises.ui.mixerhost.MixerRig
import ai.moises.ui.mixerhost.MixerTask
import androidx.fragment.app.FragmentManager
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

    @Test
    fun playOnRepeatSwitchedInTheMixersSettingsIsKeptForTheOpenSong() {
        val uid = signIn()
        val host = MixerRig.openMixer()
        val settings = MixerTask.component.playerSettingsRepositoryProvider.get() as PlayerSettingsMarker
        val before = settings.getMergedPlayerSettings(uid, "task-1").isReplayEnabled
        // The mixer's settings button opens the sheet; its play-on-repeat switch is tapped.
        host.viewBinding.badgedImage.performClick()
        fun FragmentManager.songSettings(): SongSettingsFragment? =
            fragments.firstNotNullOfOrNull { it as? SongSettingsFragment ?: it.childFragmentManager.songSettings() }
        MixerTask.waitFor("the song settings sheet") { host.childFragmentManager.songSettings()?.view != null }
        host.childFragmentManager.songSettings()!!.viewBinding.playOnRepeatButton.performClick()
        MixerTask.waitFor("play on repeat kept for the song") { settings.getMergedPlayerSettings(uid, "task-1").isReplayEnabled == !before }
    }
}
