/*
 * Runs AudioFocusHelperImpl against Robolectric's AudioManager shadow under a plain Application.
 * With focus granted, the success action runs at once, and a change sent through the listener of
 * the last recorded request reaches the listener added to helper.listeners. When the next request
 * is set to fail, only onFailed runs.
 */
package ai.moises.utils.audiofocushelper

import android.app.Application
import android.content.Context
import android.media.AudioManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioFocusHelperTest {

    @Test
    fun grantedFocusRunsSuccessAndTheSystemsFocusChangesReachEveryListener() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val helper = AudioFocusHelperImpl(context)
        val received = mutableListOf<Int>()
        // Each focus change code is appended, so the list holds the codes in the order they
        // arrived.
        helper.listeners.add { received += it }

        var succeeded = false
        helper.requestFocus { succeeded = true }

        assertTrue(succeeded)
        val request = shadowOf(manager).lastAudioFocusRequest.audioFocusRequest
        request.onAudioFocusChangeListener!!.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        assertEquals(listOf(AudioManager.AUDIOFOCUS_LOSS), received)
    }

    @Test
    fun deniedFocusRunsOnlyTheFailureAction() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Set before the helper requests focus, so that its request is the one refused.
        shadowOf(manager).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        val helper = AudioFocusHelperImpl(context)

        var succeeded = false
        var failed = false
        helper.requestFocus(onFailed = { failed = true }) { succeeded = true }

        assertTrue(failed)
        assertFalse(succeeded)
    }
}
