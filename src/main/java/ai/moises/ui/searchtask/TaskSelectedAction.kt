/*
 * Opens the mixer for a selected task, with the library as its source. This happens only when the
 * given fragment is on top and enough time has passed since the previous selection.
 */
package ai.moises.ui.searchtask

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.MixerSource
import ai.moises.domain.model.PlayableTask
import ai.moises.extension.isTopFragment
import ai.moises.ui.MainActivity
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import androidx.fragment.app.Fragment

internal class TaskSelectedAction(
    private val searchFragment: SearchFragment,
    private val playableTask: PlayableTask
) : Function1<Fragment, Unit> {
    override fun invoke(it: Fragment) {
        if (it.isTopFragment()) {
            // Ignore selections made within 500 ms of the previous one
            val throttled = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
            // The timestamp, kept on PermissionHelper, is updated on every call, even a dropped
            // one, so a run of rapid taps keeps each tap blocked.
            PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
            if (throttled) {
                searchFragment.hideKeyboard()
                (searchFragment.activity as? MainActivity)?.openMixer(playableTask, MixerSource.Library)
            }
        }
    }
}
