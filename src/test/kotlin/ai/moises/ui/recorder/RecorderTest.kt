package ai.moises.ui.recorder

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.featureconfig.AvailableFeatureConfig
import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.service.worker.Uploads
import ai.moises.testing.publish
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import ai.moises.ui.MainActivity
import android.Manifest
import android.os.ParcelFileDescriptor
import androidx.core.os.bundleOf
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowParcelFileDescriptor

/** H1: the recorder screen as the upload screen opens it, recording through the native recorder stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecorderTest.DetachedFd::class])
class RecorderTest {

    /**
     * detachFd as on a device: the open file's own descriptor, which the native side now owns
     * (Robolectric's ParcelFileDescriptor holds a blank one and hands over -1). The file stays
     * reachable, so the JVM never closes the descriptor behind the native side.
     */
    @Implements(ParcelFileDescriptor::class)
    class DetachedFd : ShadowParcelFileDescriptor() {
        @Implementation
        protected fun detachFd(): Int = getFd().also { detached += this }

        companion object {
            val detached = mutableListOf<DetachedFd>()
        }
    }

    @Test
    fun `H1 the record tap writes the take as a WAV file`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Uploads.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.navigateToFragment(RecorderFragment().apply { arguments = bundleOf("arg_playlist_id" to null) }, "ai.moises.ui.recorder.RecorderFragment")
        val screen = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.recorder.RecorderFragment") as RecorderFragment? }
        screen.onRecordClicked()
        val take = Uploads.until { screen.getRecorderViewModel().recorderOperator.recorderEngine.audioRecorder.nextFile?.takeIf { it.length() > 44 + 4800 } }
        assertEquals("RIFF", take.readBytes().copyOf(4).decodeToString())
        assertEquals("WAVE", take.readBytes().copyOfRange(8, 12).decodeToString())
    }

    @Test
    fun `H1 the stop tap keeps the take as the recording`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Uploads.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.navigateToFragment(RecorderFragment().apply { arguments = bundleOf("arg_playlist_id" to null) }, "ai.moises.ui.recorder.RecorderFragment")
        val screen = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.recorder.RecorderFragment") as RecorderFragment? }
        val viewModel = screen.getRecorderViewModel()
        val recorder = viewModel.recorderOperator.recorderEngine.audioRecorder
        screen.onRecordClicked()
        Uploads.until { viewModel.uiState.value.isRecording.takeIf { it } }
        // The take lasts two seconds of the device's clock: a take of one second or less is not stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Uploads.until { recorder.elapsedTimeFlow.value.takeIf { it > 1000 } }
        screen.onRecordClicked()
        Uploads.until { viewModel.uiState.value.isFinished.takeIf { it } }
        assertEquals("RIFF", viewModel.recordingFile.readBytes().copyOf(4).decodeToString())
        assertEquals(false, recorder.nextFile!!.exists())
    }

    @Test
    fun `H1 a finished recording is uploaded and becomes a task on the backend`() {
        val uid = Uploads.signIn()
        // The operators' side turns the recorder on for the user and names the model its recordings are separated by.
        publish("flags", JSONObject().put("flags", JSONObject().put(AppFeatureConfig.UploadRecordingOnMobile.key.value, true)
            .put(AppFeatureConfig.RecordingSeparationModelOnMobile.key.value, OperationInputType.VocalsAccompaniment.value)), uid)
        Uploads.workManager()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Uploads.online()
        shadowOf(Uploads.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.navigateToFragment(RecorderFragment().apply { arguments = bundleOf("arg_playlist_id" to null) }, "ai.moises.ui.recorder.RecorderFragment")
        val screen = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.recorder.RecorderFragment") as RecorderFragment? }
        val viewModel = screen.getRecorderViewModel()
        screen.onRecordClicked()
        Uploads.until { viewModel.uiState.value.isRecording.takeIf { it } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Uploads.until { viewModel.recorderOperator.recorderEngine.audioRecorder.elapsedTimeFlow.value.takeIf { it > 1000 } }
        screen.onRecordClicked()
        Uploads.until { viewModel.uiState.value.isFinished.takeIf { it } }
        // The flags as the app reads them from the backend (the signed-in start asks for them too).
        val flags = Uploads.component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl
        runBlocking { flags.refreshFeatureConfigs(AvailableFeatureConfig.getApiAvailable(), null) }

        viewModel.submitRecording()

        assertEquals(listOf(androidx.work.WorkInfo.State.SUCCEEDED), Uploads.submissions())
        val task = Uploads.until { Uploads.tasksOf(uid).singleOrNull() }
        assertEquals("RECORD", task.getString("provider"))
        // Separated by the model the operators named (a free user gets no HiFi counterpart).
        val operations = task.getJSONArray("operations").toString()
        assertEquals(operations, true, operations.contains("\"${OperationInputType.VocalsAccompaniment.value}\""))
    }
}
