/*
 * Reacts to the state of a delete request. It always hides the loading screen, and once the
 * request has finished, whether it succeeded or failed, it reruns the search.
 */
package ai.moises.ui.searchtask

import ai.moises.data.DataFailed
import ai.moises.data.DataLoaded
import ai.moises.data.SessionState

internal class DeleteStateAction(
    private val searchFragment: SearchFragment
) : Function1<SessionState<*>?, Unit> {
    override fun invoke(it: SessionState<*>?) {
        if (it is DataLoaded) {
            searchFragment.mainActivity?.hideLoadingScreen()
            searchFragment.submitSearchQuery()
        } else if (it is DataFailed) {
            searchFragment.submitSearchQuery()
            searchFragment.mainActivity?.hideLoadingScreen()
            searchFragment.mainActivity?.showExceptionMessage((it as DataFailed).exception)
        } else {
            searchFragment.mainActivity?.hideLoadingScreen()
        }
    }
}
