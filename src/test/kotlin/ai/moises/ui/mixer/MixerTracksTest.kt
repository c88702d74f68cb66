package ai.moises.ui.mixer

import ai.moises.data.model.TrackType
import ai.moises.data.sharedpreferences.MixerStateSharedPreferences
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.testing.signIn
import ai.moises.ui.mixerhost.MixerRig.component
import ai.moises.ui.mixerhost.MixerRig.idle
import ai.moises.ui.trackpan.TrackPanFragment
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import ai.moises.ui.mixerhost.MixerRig.mixer
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.mixerhost.MixerRig.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** A stem's row in the mixer: its volume, its mute toggle and its pan. */
@RunWith(RobolectricTestRunner::class)
class MixerTracksTest {

    private fun vocals() = (component.mixerRepositoryProvider.get() as MixerRepositoryImpl)
        .getMixerStateFlow()?.value?.tracksStates?.find { it.trackId == "vocals" }

    private fun mixerPage(): MixerFragment {
        val host = openMixer()
        waitFor { host.currentMixerFragment() != null }
        return host.currentMixerFragment()!!
    }

    /** The mixer page's row of the vocals stem, laid out as the frame a device draws would (the list makes its rows there). */
    private fun MixerFragment.vocalsRow(): TrackControlsViewHolder? {
        val rows = viewBinding.trackControlsRecycler
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rows.layout(rows.left, rows.top, rows.right, rows.top + rows.measuredHeight)
        return (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) as TrackControlsViewHolder }
            .find { it.trackId == "vocals" }
    }

    @Test
    fun `dragging a stem's volume slider reaches the engine and stays with the song`() {
        signIn()
        val page = mixerPage()
        waitFor("the vocals row") { page.vocalsRow() != null }
        // A finger moves the row's volume bar to its middle: the bar's progress set as its drag sets it, from the user.
        val selector = page.vocalsRow()!!.binding.volumeSelector
        val bar = selector.binding.seekBar
        ReflectionHelpers.callInstanceMethod<Boolean>(ProgressBar::class.java, bar, "setProgressInternal",
            ClassParameter.from(Int::class.javaPrimitiveType, bar.max / 2), ClassParameter.from(Boolean::class.javaPrimitiveType, true), ClassParameter.from(Boolean::class.javaPrimitiveType, false))
        val volume = selector.progress / 100f
        assertTrue("the bar moved: $volume", volume > 0f && volume < 1f)
        waitFor("the vocals volume in the engine") { mixer.getNativeMixer().getVolume(0) == volume }
        // Stored with the song: the mixer state read back from the device's preferences.
        val stored = component.mixerStateSharedPreferences.get() as MixerStateSharedPreferences
        waitFor("the vocals volume stored") { stored.getMixerState("task-1", task().tracks)?.tracksStates?.find { it.trackId == "vocals" }?.volume == volume }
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
        waitFor("the vocals row") { page.vocalsRow() != null }
        page.vocalsRow()!!.binding.muteButton.performClick()
        waitFor("the vocals deactivated") { vocals()?.isActivated == false }
        waitFor("the vocals silent in the engine") { mixer.getNativeMixer().getVolume(0) == 0f }
    }
}
