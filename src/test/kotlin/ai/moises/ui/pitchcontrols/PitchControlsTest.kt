package ai.moises.ui.pitchcontrols

import ai.moises.R
import ai.moises.data.model.operations.SongKeyOperation
import ai.moises.domain.model.PlayableTask
import ai.moises.graphql.generated.type.OperationName
import ai.moises.ui.common.wheelselector.WheelSelector
import ai.moises.ui.fingerTap
import ai.moises.ui.mixerhost.AnalysedSong
import ai.moises.ui.mixerhost.MixerHostFragment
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

/** The pitch wheel of the mixer: semitones reach the engine, the song's key told; a free user gets one up or down. */
@RunWith(RobolectricTestRunner::class)
class PitchControlsTest {

    /** Opens the pitch sheet of [host] through its pitch button, tapped as a finger does, once its wheel stands at the song's pitch. */
    private fun openSheet(host: MixerHostFragment): PitchControlsFragment {
        ClickThrottle.lastClickTime = SystemClock.elapsedRealtime() - 500 // no click within the buttons' shared throttle
        fingerTap(host.viewBinding.playerControl.pitchButton)
        idle()
        val sheet = host.childFragmentManager.findFragmentByTag("PitchControlsFragment") as PitchControlsFragment
        // The wheel first scrolls to the song's pitch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return sheet
    }

    /** Opens the pitch sheet from the mixer of [song] and turns its wheel to [semitones]. */
    private fun turnTo(semitones: Int, song: PlayableTask = task()): PitchControlsFragment {
        val sheet = openSheet(openMixer(song))
        val wheel = sheet.viewBinding.selector as WheelSelector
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
    fun `the player's pitch label tells the transposed key while the mixer is open`() {
        // The backend finds the song in A minor; the mixer opened for the first time.
        val song = AnalysedSong.upload(OperationName.BEATSCHORDS_A)
        assertEquals("Am", song.operations.filterIsInstance<SongKeyOperation>().single().songKey)
        val host = openMixer(task(song.id, song.operations))
        val sheet = openSheet(host)
        fingerTap((sheet.viewBinding.selector as WheelSelector).binding.nextButton)
        waitFor { mixer.getNativeMixer().getPitch() == 1 }
        val label = host.viewBinding.playerControl.binding.pitchText
        // A semitone up: A# minor, in the label's chord notation.
        waitFor("the pitch label to read A#M, it reads '${label.text}'") { label.text?.toString() == "A#M" }
    }

    @Test
    fun `a free user's pitch stops at one semitone`() {
        turnTo(5)
        waitFor { mixer.getNativeMixer().getPitch() != 0 }
        assertEquals(1, mixer.getNativeMixer().getPitch())
    }
}
