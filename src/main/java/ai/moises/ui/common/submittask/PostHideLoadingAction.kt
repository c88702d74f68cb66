/*
 * Posts the hide-loading step to the fragment's view queue, and skips it when there is no view.
 */
package ai.moises.ui.common.submittask

internal class PostHideLoadingAction(private val fragment: SubmitTaskFragment) : () -> Unit {

    override fun invoke() {
        fragment.view?.post(HideLoadingRunnable(fragment))
    }
}
