package ai.moises.ui.voicestudio

import ai.moises.service.worker.Uploads
import ai.moises.ui.MainActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The voice studio lists the user's voice conversions from the studio service (the backend stand-in's). */
@RunWith(RobolectricTestRunner::class)
class VoiceStudioTest {

    @Test
    fun `the voice studio loads the user's conversions from the studio service`() {
        Uploads.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Uploads.online() }
        val fragment = VoiceStudioFragment()
        activity.navigateToFragment(fragment, "VoiceStudioFragment")
        val state = Uploads.until { ViewModelProvider(fragment)[VoiceStudioViewModel::class.java].uiState.value.takeUnless { it.isLoading } }
        assertEquals(emptyList<String>(), state.voiceJobs)
        // A failed call leaves the same empty list, and logs it.
        assertEquals(emptyList<Any>(), ShadowLog.getLogsForTag("error"))
    }
}
