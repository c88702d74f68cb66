/*
 * Connects the audio-input manager's focus events to a state flow for the current activity, and
 * starts and stops a recorder service around the recording engine. attachActivity tears down the
 * previous session's focus request, device callback and collector, then sets up new ones.
 * startRecording and stopRecorderService need the activity stored by attachActivity: without it
 * they skip all service work. The service connection is shared through the static
 * RecorderService.instance, which startRecording sets and stopRecorderService unbinds and clears.
 */
package ai.moises.player.recorder.operator

import ai.moises.analytics.AnalyticsUtils
import ai.moises.player.audioinput.AudioInputEvent
import ai.moises.player.audioinput.AudioInputManagerImpl
import ai.moises.player.audioinput.FocusLost
import ai.moises.service.ForegroundServiceConnection
import ai.moises.service.RecorderService
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import engine.RecorderEngine
import servicemanager.RecorderServiceManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MoisesRecorderOperator(
    private val audioInputManager: AudioInputManagerImpl,
    internal val recorderEngine: RecorderEngine,
    private val recorderServiceManager: RecorderServiceManager,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Read from the engine's recorder on every access, so nothing is cached here.
     */
    val isRecording: Boolean get() = recorderEngine.audioRecorder.isRecording
    /**
     * Held weakly so the operator does not keep a finished activity alive; null until the first
     * attachActivity.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Stays FocusLost until the collector launched in attachActivity copies the manager's focus
     * states into it.
     */
    internal val audioFocusState = MutableStateFlow<AudioInputEvent>(FocusLost)
    val audioFocusFlow: StateFlow<AudioInputEvent> = audioFocusState

    internal val listeners = mutableSetOf<AudioInputListener>()

    /**
     * Safe to call again with a new activity, because the previous session's focus and device
     * callbacks are released before new ones are set up.
     */
    fun attachActivity(activity: FragmentActivity) {
        activityRef?.clear()
        activityRef = null

        // releases the audio focus and device callbacks of the previous session
        val audioFocusChangeListener = audioInputManager.focusListener
        val audioFocusHelper = audioInputManager.audioFocusHelper
        audioFocusHelper.listeners.remove(audioFocusChangeListener)
        audioInputManager.audioManager?.unregisterAudioDeviceCallback(audioInputManager.deviceCallback)
        audioFocusHelper.focusRequest.value?.let {
            audioFocusHelper.audioManager.abandonAudioFocusRequest(it)
        }
        audioInputManager.focusMutable.value = FocusLost

        // Cancels the previous session's focus collector so that repeated attaches do not stack
        // collectors on the same flow; it also cancels any other coroutine running in this scope.
        coroutineScope.coroutineContext.cancelChildren()

        activityRef = WeakReference(activity)
        // Runs after the teardown above, so the new focus request does not conflict with the old
        // one.
        audioInputManager.setupAudioFocus()

        coroutineScope.launch {
            audioInputManager.focusState.collect { focus ->
                audioFocusState.value = focus
            }
        }
    }

    /**
     * When no activity is attached, no service is started and only the engine call at the end
     * runs.
     */
    suspend fun startRecording(seek: Long) {
        if (isRecording) {
            stopRecorderService()
        } else {
            activityRef?.get()?.let { activity ->
                try {
                    val recorderServiceIntent = Intent(activity, RecorderService::class.java)
                    // The service is started before it is bound, so it keeps running after an
                    // unbind until a STOP_ACTION intent arrives. The action is set after this
                    // call, so only the bind intent carries START_ACTION.
                    activity.startService(recorderServiceIntent)

                    recorderServiceIntent.action = "START_ACTION"

                    val recorderServiceConnection = ForegroundServiceConnection(WeakReference(activity), recorderServiceIntent, 1)
                    // Stored statically so that stopRecorderService can unbind this connection
                    // later.
                    RecorderService.instance = recorderServiceConnection

                    activity.bindService(recorderServiceIntent, recorderServiceConnection, Context.BIND_IMPORTANT)
                } catch (throwable : Exception) {
                    // The failure is logged and not rethrown, so the engine still starts below.
                    AnalyticsUtils.logException("getInstance(...)", throwable)
                }
            }
        }

        recorderEngine.audioRecorder.start(seek)
    }

    /**
     * Unbinding and the stop intent are in separate try blocks, so a failure in one does not skip
     * the other. The method returns early when no activity is attached.
     */
    fun stopRecorderService() {
        val context = activityRef?.get() ?: return
        val service = RecorderService.instance
        try {
            service?.let {
                context.unbindService(it)
            }
        } catch (t: Throwable) {
            AnalyticsUtils.logThrowable("getInstance(...)", t)
        }
        try {
            val intent = Intent(context, RecorderService::class.java)
            intent.action = "STOP_ACTION"
            context.startService(intent)
        } catch (t: Throwable) {
            AnalyticsUtils.logThrowable("getInstance(...)", t)
        }
        // Cleared so that a later stop does not try to unbind the same connection again.
        RecorderService.instance = null
    }
}
