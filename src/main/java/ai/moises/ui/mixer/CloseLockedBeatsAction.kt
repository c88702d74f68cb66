/*
 * Closes the locked-beats flow by pausing the mixer engine, dismissing dialogs and opening the
 * upload screen with the library as source.
 */
package ai.moises.ui.mixer

import ai.moises.analytics.TaskEvent
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.player.mixer.operator.MoisesMixerOperator

internal class CloseLockedBeatsAction(private val fragment: MixerFragment) : () -> Unit {
    override fun invoke() {
        (fragment.getViewModel().mixerOperator as MoisesMixerOperator).pauseEngine()
        // Closing dialogs waits until the fragment is resumed, so it can run after invoke returns.
        fragment.doWhenFragmentResumed {
            closeDialogs()
        }
        fragment.getMainActivity()?.let { activity ->
            activity.openUploadScreen(
                TaskEvent.UploadSource.Library,
            )
        }
    }
}
