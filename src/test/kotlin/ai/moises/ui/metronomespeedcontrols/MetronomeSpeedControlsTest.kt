package ai.moises.ui.metronomespeedcontrols

import ai.moises.ui.mixerhost.MixerRig.idle
import ai.moises.ui.mixerhost.MixerRig.mixer
import ai.moises.ui.mixerhost.MixerRig.openMixer
import ai.moises.ui.mixerhost.MixerRig.waitFor
import kotlin.math.abs
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The speed wheel of the mixer's metronome and speed sheet (E7): speeds reach the engine; a free user gets 90 to 110 %. */
@RunWith(RobolectricTestRunner::class)
class MetronomeSpeedControlsTest {

    /** Opens the speed sheet from the mixer and turns its wheel to [percent] of the song's speed. */
    private fun turnTo(percent: Double) {
        val host = openMixer()
        host.openMetronome()
        idle()
        val sheet = host.childFragmentManager
            .findFragmentByTag("ai.moises.ui.metronomecontrol.MetronomeSpeedControlsFragment") as MetronomeSpeedControlsFragment
        val range = sheet.viewModel.speedRange
        waitFor { range.speeds.isNotEmpty() }
        // The wheel's positions start with one edge item before the speeds.
        sheet.viewBinding.wheelSelector.wheelSelectorListener!!
            .onPositionSelected(range.speeds.indexOf((range.base * percent).roundToInt()) + 1)
    }

    @Test
    fun `a faster speed reaches the engine`() {
        turnTo(1.1)
        waitFor { abs(mixer.getNativeMixer().getSpeed() - 1.1) < 1e-3 }
    }

    @Test
    fun `a free user's speed stops at 110 percent`() {
        turnTo(1.5)
        waitFor { abs(mixer.getNativeMixer().getSpeed() - 1.0) > 1e-3 }
        assertEquals(1.1, mixer.getNativeMixer().getSpeed(), 1e-3)
    }
}
