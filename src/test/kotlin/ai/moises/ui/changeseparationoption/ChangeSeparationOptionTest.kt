package ai.moises.ui.changeseparationoption

import ai.moises.data.DataFailed
import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.TaskSeparationType
import ai.moises.exception.LostConnectionException
import ai.moises.ui.MainActivity
import ai.moises.ui.mixerhost.MixerTask
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** E15: changing the separation type of the open song. */
@RunWith(RobolectricTestRunner::class)
class ChangeSeparationOptionTest {

    @Test
    fun withoutAConnectionTheChangeFailsBeforeAnyRequest() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The device loses its network, as it reports to the app's connectivity callback.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        val viewModel = ViewModelProvider(activity)[ChangeSeparationOptionViewModel::class.java]
        viewModel.selectSeparationOption(SeparationOptionItem.SeparationTracksItem(TaskSeparationType.VocalsDrumsBassOthers))
        viewModel.changeSeparationWithConfirmation()
        MixerTask.waitFor { viewModel.changeFlowState.value is DataFailed }
        val state = viewModel.changeFlowState.value
        assertTrue(state.toString(), state is DataFailed && state.exception is LostConnectionException)
    }
}
