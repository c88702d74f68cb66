/*
 * Applies an upload state to the search list. An ItemUpdated state removes the items with its task
 * id from the adapter, if an adapter exists. Any other state does nothing.
 */
package ai.moises.ui.searchtask

import ai.moises.data.ItemUpdated
import ai.moises.data.UploadState
import androidx.fragment.app.Fragment

internal class OffloadStateAction(
    private val state: UploadState?,
    private val searchFragment: SearchFragment
) : Function1<Fragment, Unit> {
    override fun invoke(it: Fragment) {
        if (state is ItemUpdated) {
            searchFragment.getSearchAdapter()?.removeItemsById(state.taskId)
        }
    }
}
