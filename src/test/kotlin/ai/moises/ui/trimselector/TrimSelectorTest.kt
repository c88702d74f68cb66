package ai.moises.ui.trimselector

import ai.moises.data.model.TimeRegion
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.MainActivity
import ai.moises.ui.mixerhost.MixerTask
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** E14: a trimmed region of the open song is kept for it and shown by the trim screen. */
@RunWith(RobolectricTestRunner::class)
class TrimSelectorTest {

    @Test
    fun theTrimScreenShowsTheSongsTrimmedRegion() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The song opened in the mixer, as the engine sets it once its tracks are added.
        val engine = (MixerTask.component.mixerOperatorProvider.get() as MoisesMixerOperator).mixerEngine
        val task = PlayableTask("trim-task", null, "song", emptyList(), null, false, false, emptyList(), true, false, PlayableTaskType.Common)
        runBlocking { engine.setCurrentPlayableTaskInteractor(task) }
        val viewModel = ViewModelProvider(activity)[TrimSelectorViewModel::class.java]
        MixerTask.waitFor { viewModel.isDefaultMixerTrim.value == true }
        engine.setTrim(TimeRegion(1000L, 4000L))
        MixerTask.waitFor { viewModel.mixerTrim.value == TimeRegion(1000L, 4000L) }
        assertEquals(TimeRegion(1000L, 4000L), viewModel.mixerTrim.value)
    }

    @Test
    fun theResetButtonIsOnlyEnabledWhileTheTrimDiffersFromTheDefault() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val engine = (MixerTask.component.mixerOperatorProvider.get() as MoisesMixerOperator).mixerEngine
        val task = PlayableTask("reset-task", null, "song", emptyList(), null, false, false, emptyList(), true, false, PlayableTaskType.Common)
        runBlocking { engine.setCurrentPlayableTaskInteractor(task) }
        // The trim screen enables its reset button while isDefaultMixerTrim is false.
        val viewModel = ViewModelProvider(activity)[TrimSelectorViewModel::class.java]
        MixerTask.waitFor { viewModel.isDefaultMixerTrim.value == true }
        assertTrue(viewModel.isDefaultMixerTrim.value!!)
        engine.setTrim(TimeRegion(1000L, 4000L))
        MixerTask.waitFor { viewModel.isDefaultMixerTrim.value == false }
        assertFalse(viewModel.isDefaultMixerTrim.value!!)
        viewModel.resetFlow()
        MixerTask.waitFor { viewModel.isDefaultMixerTrim.value == true }
        assertTrue(viewModel.isDefaultMixerTrim.value!!)
    }
}
