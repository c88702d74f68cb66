package ai.moises.ui.mixer

import ai.moises.data.model.TrackType
import ai.moises.data.sharedpreferences.MixerStateSharedPreferences
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.testing.signIn
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.idle
import ai.moises.ui.trackpan.TrackPanFragment
import android.view.View
import androidx.fragment.app.FragmentManager
import ai.moises.ui.mixerhost.MixerRig.mixer
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.mixerhost.MixerRig.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A stem's row in the mixer: its volume (E3), its mute toggle (E4) and its pan (E5). */
@RunWith(RobolectricTestRunner::class)
class MixerTracksTest {

    private fun vocals() = (component.mixerRepositoryProvider.get() as MixerRepositoryImpl)
        .getMixerStateFlow()?.value?.tracksStates?.find { it.trackId == "vocals" }

    private fun mixerPage(): MixerFragment {
        val host = openMixer()
        waitFor { host.currentMixerFragment() != null }
        return host.currentMixerFragment()!!
    }

    @Test
    fun `a stem's volume reaches the engine and stays with the song`() {
        val page = mixerPage()
        runBlocking { page.viewModel.setTrackVolume("vocals", 0.5f) }
        waitFor { mixer.getNativeMixer().getVolume(0) == 0.5f }
        // Stored with the song: the mixer state read back from the device's preferences.
        val stored = component.mixerStateSharedPreferences.get() as MixerStateSharedPreferences
        waitFor { stored.getMixerState("task-1", task().tracks)?.tracksStates?.find { it.trackId == "vocals" }?.volume == 0.5f }
    }

    @Test
    fun `panning a stem left in its effects sheet reaches the engine`() {
        val page = mixerPage()
        page.openTrackEffects(TrackType.Vocals, "vocals")
        idle()
        fun FragmentManager.pan(): TrackPanFragment? =
            fragments.firstNotNullOfOrNull { it as? TrackPanFragment ?: it.childFragmentManager.pan() }
        waitFor { page.childFragmentManager.pan()?.trackStateApplied == true }
        page.childFragmentManager.pan()!!.viewBinding.vTrackPanValue.onProgressChanged(25)
        waitFor { mixer.getNativeMixer().getBalance(0).toList() == listOf(1f, 0.5f) }
    }

    @Test
    fun `tapping a stem's mute button deactivates it and silences it in the engine`() {
        // The rows are the signed-in user's: a user who opens a song in the library.
        signIn()
        val page = mixerPage()
        val rows = page.viewBinding.trackControlsRecycler
        fun vocalsRow(): TrackControlsViewHolder? {
            // Laid out first, as the frame a device draws would (the list makes its rows there).
            rows.measure(View.MeasureSpec.makeMeasureSpec(rows.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            rows.layout(rows.left, rows.top, rows.right, rows.top + rows.measuredHeight)
            return (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) as TrackControlsViewHolder }
                .find { it.trackId == "vocals" }
        }
        waitFor("the vocals row") { vocalsRow() != null }
        vocalsRow()!!.binding.muteButton.performClick()
        waitFor("the vocals deactivated") { vocals()?.isActivated == false }
        waitFor("the vocals silent in the engine") { mixer.getNativeMixer().getVolume(0) == 0f }
    }
}
