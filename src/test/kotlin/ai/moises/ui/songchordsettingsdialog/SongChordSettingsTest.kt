package ai.moises.ui.songchordsettingsdialog

import ai.moises.data.model.OperationStatus
import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.idle
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.mixerhost.MixerRig.waitFor
import ai.moises.ui.songchordssettings.SongChordsSettingsFragment
import ai.moises.ui.songchordssettings.SongChordsSettingsViewModel
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The song's chord settings sheet (E10), opened from the mixer of a song whose chords are done. */
@RunWith(RobolectricTestRunner::class)
class SongChordSettingsTest {

    @Test
    fun `a capo set in the song's chord settings stays with the song`() {
        val chords = BeatChordsOperation(null, OperationStatus.Completed, "chords-1", "BEATS_CHORDS", "beats.json", "chords.json", null, false, true)
        val host = openMixer(task(operations = listOf(chords)))
        assertTrue(host.openChordSettings())
        idle()
        fun FragmentManager.settings(): SongChordsSettingsFragment? =
            fragments.firstNotNullOfOrNull { it as? SongChordsSettingsFragment ?: it.childFragmentManager.settings() }
        waitFor { host.childFragmentManager.settings() != null }
        // The capo buttons' view model: the sheet's own, from its Hilt factory.
        ViewModelProvider(host.childFragmentManager.settings()!!)[SongChordsSettingsViewModel::class.java].onCapoChanged(2)
        val repository = component.mixerRepositoryProvider.get() as MixerRepositoryImpl
        waitFor { repository.getCapoFlow()?.value == 2 }
    }
}
