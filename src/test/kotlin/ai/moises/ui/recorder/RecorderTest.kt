package ai.moises.ui.recorder

import org.junit.After
import ai.moises.ui.launch
import ai.moises.ui.closeActivities
import ai.moises.ui.waitFor
import ai.moises.analytics.TaskEvent
import ai.moises.data.DataLoaded
import ai.moises.ui.uploadtrack.UploadTrackFragment
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.featureconfig.AvailableFeatureConfig
import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.service.worker.Uploads
import ai.moises.testing.publish
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import ai.moises.service.RecorderService
import ai.moises.ui.clickTag
import ai.moises.ui.songsList
import ai.moises.ui.MainActivity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import ai.moises.R
import ai.moises.ui.common.RuntimePermissionDialog
import ai.moises.ui.common.ViewBindingDialog
import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.os.ParcelFileDescriptor
import androidx.core.os.bundleOf
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowParcelFileDescriptor

/** The recorder screen as the upload screen opens it, recording through the native recorder stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecorderTest.DetachedFd::class])
class RecorderTest {
    @After
    fun close() = closeActivities()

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

    /** Taps the screen's record button (its one control with neither a description nor a tag), as a tap does. */
    private fun RecorderFragment.tapRecordButton() {
        fun SemanticsNode.named(): Boolean = SemanticsProperties.ContentDescription in config || SemanticsProperties.TestTag in config ||
            children.any { it.named() }
        val root = Uploads.until { (requireView() as ViewGroup).getChildAt(0) as RootForTest? }
        fun search(node: SemanticsNode, tagged: Boolean = false): SemanticsNode? {
            val underTag = tagged || SemanticsProperties.TestTag in node.config
            return if (SemanticsActions.OnClick in node.config && !underTag && !node.named()) node
            else node.children.firstNotNullOfOrNull { search(it, underTag) }
        }
        Uploads.until { search(root.semanticsOwner.unmergedRootSemanticsNode) }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun `the record and stop taps keep the take, the recorder service's notification shown meanwhile`() {
        val activity = launch(MainActivity::class.java)
        shadowOf(Uploads.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.navigateToFragment(RecorderFragment().apply { arguments = bundleOf("arg_playlist_id" to null) }, "ai.moises.ui.recorder.RecorderFragment")
        val screen = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.recorder.RecorderFragment") as RecorderFragment? }
        val viewModel = screen.getRecorderViewModel()
        val recorder = viewModel.recorderOperator.recorderEngine.audioRecorder
        screen.tapRecordButton()
        Uploads.until { viewModel.uiState.value.isRecording.takeIf { it } }
        // The system runs the recorder service with the intent the recording started it with: its notification is in the foreground.
        val start = Uploads.until { generateSequence { shadowOf(activity).nextStartedService }.firstOrNull { it.action == "START_ACTION" } }
        val controller = Robolectric.buildService(RecorderService::class.java, start).create().startCommand(0, 1)
        val service = shadowOf(controller.get())
        assertEquals("RecorderChannel", service.lastForegroundNotification.channelId)
        // The take lasts two seconds of the device's clock: a take of one second or less is not stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Uploads.until { recorder.elapsedTimeFlow.value.takeIf { it > 1000 } }
        screen.tapRecordButton()
        Uploads.until { viewModel.uiState.value.isFinished.takeIf { it } }
        // The stop tap tells the service to stop: its notification leaves the foreground.
        val stop = Uploads.until { generateSequence { shadowOf(activity).nextStartedService }.firstOrNull { it.action == "STOP_ACTION" } }
        controller.withIntent(stop).startCommand(0, 2)
        assertEquals(true, service.isForegroundStopped && service.isStoppedBySelf)
        val take = viewModel.recordingFile.readBytes()
        assertEquals("RIFF", take.copyOf(4).decodeToString())
        assertEquals("WAVE", take.copyOfRange(8, 12).decodeToString())
        assertEquals(false, recorder.nextFile!!.exists())
    }

    @Test
    fun `a refused microphone's Try again asks Android again, and once it may no longer ask, Go to settings opens the app's settings`() {
        val activity = launch(MainActivity::class.java)
        activity.navigateToFragment(RecorderFragment().apply { arguments = bundleOf("arg_playlist_id" to null) }, "ai.moises.ui.recorder.RecorderFragment")
        val screen = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.recorder.RecorderFragment") as RecorderFragment? }
        val system = shadowOf(activity)
        val packages = shadowOf(activity.packageManager)
        fun tapForDialog(): RuntimePermissionDialog {
            val before = ViewBindingDialog.shownDialogs.toSet()
            screen.tapRecordButton()
            return Uploads.until { (ViewBindingDialog.shownDialogs - before).filterIsInstance<RuntimePermissionDialog>().singleOrNull() }
        }
        // Android asks at the first tap, and the user answers "Don't allow": Android may ask once more.
        screen.tapRecordButton()
        val asked = Uploads.until { system.lastRequestedPermission }
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val retry = tapForDialog().binding.positiveButton
        assertEquals(activity.getString(R.string.label_try_again), retry.findViewById<android.widget.TextView>(R.id.text)!!.text.toString())
        assertTrue("Try again has its width in the dialog", retry.width > 0)
        retry.performClick()
        assertNotSame(asked, Uploads.until { system.lastRequestedPermission })
        // Refused again, Android may no longer ask: the tap offers the app's settings page.
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false)
        tapForDialog().binding.positiveButton.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.nextStartedActivity.action)
    }

    @Test
    fun `a stop within the first second keeps recording, and the finished take sent from the upload screen's recorder becomes a song on home, both screens closed`() {
        val uid = Uploads.signIn()
        // The operators' side turns the recorder on for the user and names the model its recordings are separated by.
        publish("flags", JSONObject().put("flags", JSONObject().put(AppFeatureConfig.UploadRecordingOnMobile.key.value, true)
            .put(AppFeatureConfig.RecordingSeparationModelOnMobile.key.value, OperationInputType.VocalsAccompaniment.value)), uid)
        Uploads.workManager()
        val activity = launch(MainActivity::class.java)
        Uploads.online()
        shadowOf(Uploads.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.openUploadScreen(TaskEvent.UploadSource.Library)
        val upload = Uploads.until { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") as UploadTrackFragment? }
        Uploads.until { upload.viewModel.stateData.value as? DataLoaded<*> }
        Uploads.readyToTap()
        (upload.viewBinding.eleventhView as View).performClick() // the record row
        val screen = Uploads.until { upload.childFragmentManager.findFragmentByTag("ai.moises.ui.recorder.RecorderFragment") as RecorderFragment? }
        val viewModel = screen.getRecorderViewModel()
        val uncaught = mutableListOf<Throwable>()
        val deviceHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> uncaught += error }
        screen.tapRecordButton()
        Uploads.until { viewModel.uiState.value.isRecording.takeIf { it } }
        // A stop tapped at once is too early: the take goes on, and nothing is thrown past the recorder (on a device, the app's end).
        screen.tapRecordButton()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Uploads.until { viewModel.recorderOperator.recorderEngine.audioRecorder.elapsedTimeFlow.value.takeIf { it > 1000 } }
        screen.tapRecordButton()
        Uploads.until { viewModel.uiState.value.isFinished.takeIf { it } }
        Thread.setDefaultUncaughtExceptionHandler(deviceHandler)
        assertEquals(listOf<Throwable>(), uncaught)
        // The flags as the app reads them from the backend (the signed-in start asks for them too).
        val flags = Uploads.component.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl
        runBlocking { flags.refreshFeatureConfigs(AvailableFeatureConfig.getApiAvailable(), null) }

        clickTag(screen.requireView(), "recorder_submit_recording")

        // The sent take leaves the recorder and the upload screen for home: no second tap can send it again.
        waitFor("home") { activity.supportFragmentManager.findFragmentByTag("ai.moises.ui.search.UploadTrackFragment") == null }
        assertEquals(listOf(androidx.work.WorkInfo.State.SUCCEEDED), Uploads.submissions())
        val task = Uploads.tasksOf(uid).single()
        Uploads.until { activity.supportFragmentManager.songsList()?.tasksAdapter?.currentList?.singleOrNull { it.id == task.getString("id") } }
        assertEquals("RECORD", task.getString("provider"))
        // Separated by the model the operators named (a free user gets no HiFi counterpart).
        val operations = task.getJSONArray("operations").toString()
        assertEquals(operations, true, operations.contains("\"${OperationInputType.VocalsAccompaniment.value}\""))
    }
}
