package ai.moises.ui.pitchcontrols

import ai.moises.R
import ai.moises.domain.model.PlayableTask
import ai.moises.graphql.generated.type.OperationName
import ai.moises.ui.common.wheelselector.WheelSelector
import ai.moises.ui.fingerTap
import ai.moises.ui.mixerhost.AnalysedSong
import ai.moises.ui.mixerhost.MixerRig.idle
import ai.moises.ui.mixerhost.MixerRig.mixer
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.task
import ai.moises.ui.mixerhost.MixerRig.waitFor
import ai.moises.utils.ClickThrottle
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pitch wheel of the mixer (E6): semitones reach the engine, the song's key told; a free user gets one up or down. */
@RunWith(RobolectricTestRunner::class)
class PitchControlsTest {

    /** Opens the pitch sheet from the mixer of [song] through its pitch button, tapped as a finger does, and turns its wheel to [semitones]. */
    private fun turnTo(semitones: Int, song: PlayableTask = task()): PitchControlsFragment {
        val host = openMixer(song)
        ClickThrottle.lastClickTime = SystemClock.elapsedRealtime() - 500 // no click within the buttons' shared throttle
        fingerTap(host.viewBinding.playerControl.pitchButton)
        idle()
        val sheet = host.childFragmentManager.findFragmentByTag("PitchControlsFragment") as PitchControlsFragment
        val wheel = sheet.viewBinding.selector as WheelSelector
        // The wheel first scrolls to the song's pitch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The wheel's positions start with one edge item before the range.
        wheel.wheelSelectorListener!!.onPositionSelected(sheet.viewModel.pitchRange.indexOf(semitones) + 1)
        return sheet
    }

    @Test
    fun `a semitone up reaches the engine`() {
        // The song as the backend analyses an upload: its key and its click track found.
        val song = AnalysedSong.upload(OperationName.BEATSCHORDS_A)
        val sheet = turnTo(1, task(song.id, song.operations))
        waitFor { sheet.viewModel.bannerTitle.value == R.string.pitch_control_key_detected }
        waitFor { mixer.getNativeMixer().getPitch() == 1 }
    }

    @Test
    fun `a free user's pitch stops at one semitone`() {
        turnTo(5)
        waitFor { mixer.getNativeMixer().getPitch() != 0 }
        assertEquals(1, mixer.getNativeMixer().getPitch())
    }
}
