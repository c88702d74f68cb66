/*
 * Receives upload state changes and uses OffloadStateAction to defer handling them until the
 * search fragment is resumed.
 */
package ai.moises.ui.searchtask

import ai.moises.data.UploadState
import ai.moises.extension.doWhenFragmentResumed

internal class OffloadStateObserver(
    private val fragment: SearchFragment,
) : (UploadState?) -> Unit {
    override fun invoke(state: UploadState?) {
        fragment.doWhenFragmentResumed(OffloadStateAction(state, fragment))
    }
}
