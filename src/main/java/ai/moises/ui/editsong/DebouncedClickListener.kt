/*
 * Handles clicks on an edit-song image view, choosing by kind between closing with a discard check
 * (kind 0) and saving the edits (any other kind). Both branches share one 500 ms debounce through
 * the static PermissionHelper.lastClickTime, so a click on either listener also blocks the other
 * for half a second. After a save, loading is hidden and, only on success, the saved message is
 * shown.
 */
package ai.moises.ui.editsong

import ai.moises.R
import ai.moises.utils.PermissionHelper
import ai.moises.utils.messagedispatcher.MessageDispatcher

import android.os.SystemClock
import android.view.View
import android.widget.ImageView

internal class DebouncedClickListener(
    view: ImageView,
    private val fragment: EditSongFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Clicks within 500 ms of the previous one are ignored
                val isClickAllowed =
                    SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                // The timestamp is updated even for rejected clicks, so steady taps keep extending
                // the block: taps at 0, 300 and 600 ms run only the first, since each later gap is
                // 300 ms.
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) fragment.closeWithDiscardCheck()
            }

            else -> {
                // This is the same check against the same shared timestamp as kind 0, so a close
                // click followed by a save click within 500 ms drops the save.
                val isClickAllowed =
                    SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    // If saveUpdates throws, loading is hidden and no saved message is shown.
                    runCatching {
                        fragment.viewModel.songEditInteractor.saveUpdates()
                    }.onSuccess {
                        fragment.hideLoading()
                        MessageDispatcher.showMessage(
                            fragment.getString(
                                R.string.edit_details_saved_message_text,
                            ),
                            null,
                        )
                    }.onFailure {
                        fragment.hideLoading()
                    }
                }
            }
        }
    }

}
