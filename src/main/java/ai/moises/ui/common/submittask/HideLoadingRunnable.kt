/*
 * Hides the fragment view model's loading state when run, but only if the fragment's o() is
 * non-null.
 */
package ai.moises.ui.common.submittask

import ai.moises.extension.doWhenFragmentResumed

class HideLoadingRunnable(
    val fragment: SubmitTaskBaseFragment
) : Runnable {

    override fun run() {
        fragment.doWhenFragmentResumed { }
        if (fragment.o() != null) {
            fragment.viewModel.hideLoading()
        }
    }
}
