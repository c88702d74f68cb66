package ai.moises.ui.recorder

import ai.moises.service.worker.Uploads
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
}
