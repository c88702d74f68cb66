/*
 * Handles a tap on one entry of the playlist options sheet, chosen by the action index given at
 * construction: 0 asks to confirm deletion, 1 hands the playlist back for editing, and any other
 * value opens the leave-playlist dialog. Each branch first reads and resets the shared
 * ClickDebounce timestamp, so only the first of a quick run of taps acts. The delete and leave
 * dialogs are hosted by the options fragment's child manager, while editing is reported through a
 * fragment result on the parent manager.
 */
package ai.moises.ui.playlist.playlistmoreoptions

import ai.moises.R
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.common.CommonDialogs
import ai.moises.ui.leaveplaylist.LeavePlaylistDialogFragment
import ai.moises.utils.ClickDebounce
import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf

class PlaylistMoreOptionsClickListener(
    private val view: View,
    private val fragment: PlaylistMoreOptionsFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Delete playlist
            0 -> {
                // Ignore clicks that follow the previous one within 500 ms
                val isClickable = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                // All three actions share one timestamp in ClickDebounce. It is updated even
                // when the click is ignored, so rapid tapping keeps every option blocked until 500
                // ms pass without a click.
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickable) {
                    // The confirmation is shown by the options fragment's child manager, and its
                    // outcome goes to DeletePlaylistResultCallback.
                    CommonDialogs.showDeleteConfirmation(
                        fragment.requireContext(),
                        fragment.childFragmentManager,
                        R.string.playlist_delete_modal_header,
                        R.string.playlist_delete_modal_body,
                        R.string.general_delete,
                        R.string.general_cancel,
                        PlaylistMoreOptionsFragment::class.java.name,
                        DeletePlaylistResultCallback(fragment),
                    )
                }
            }
            // Edit playlist
            1 -> {
                val isClickable = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickable) {
                    // The playlist may be null and is still placed in the bundle; the parent
                    // receives it only if it listens for the EDIT_PLAYLIST_RESULT key.
                    val result = bundleOf("PLAYLIST_OBJECT" to fragment.viewModel.playlist)
                    fragment.parentFragmentManager.setFragmentResult(
                        "EDIT_PLAYLIST_RESULT",
                        result
                    )
                    // The result is set before the sheet is dismissed, so it is already on the
                    // parent manager when the sheet closes.
                    fragment.dismiss()
                }
            }
            // Leave playlist
            else -> {
                val isClickable = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickable) {
                    val tag = LeavePlaylistDialogFragment::class.java.name
                    // When no child manager is available, the tap only updates the debounce
                    // timestamp.
                    fragment.getChildFragmentManagerOrNull()?.let { manager ->
                        val playlist = fragment.viewModel.playlist
                        // Show runs only when no dialog exists under this tag, so a tap while the
                        // dialog is open does not add a second one.
                        manager.findFragmentByTag(tag) ?: LeavePlaylistDialogFragment().apply {
                            arguments = bundleOf("ARG_PLAYLIST" to playlist)
                        }.show(manager, tag)
                    }
                }
            }
        }
    }
}
