/*
 * On success inside MainActivity, hides the loading dialog once the fragment is resumed. It then
 * passes an empty bundle with each success key to the activity's fragment manager.
 */
package ai.moises.ui.common.submittask

import ai.moises.extension.doWhenResumed
import ai.moises.ui.MainActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

internal class PostSuccessSubmissionAction(private val fragment: SubmitTaskFragment) : (Fragment) -> Unit {

    override fun invoke(host: Fragment) {
        when (val activity = fragment.activity) {
            is MainActivity -> {
                doWhenResumed(fragment, HideLoadingAction)
                fragment.successResultKeys.forEach { key ->
                    activity.supportFragmentManager.d0(bundleOf(), key)
                }
            }
        }
        // Reads the lateinit view model, which throws while it is not set.
        fragment.viewModel
    }
}
