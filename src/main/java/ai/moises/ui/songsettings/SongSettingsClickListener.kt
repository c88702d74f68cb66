/*
 * Handles taps by position: 0 sends the current task to the fragment as the export result, 1 sends
 * the reset result, and any other position opens the edit-on-web dialog.
 */
package ai.moises.ui.songsettings

import ai.moises.ui.common.lyricsdisplay.dialog.LyricsDialogHelper
import android.view.View
import androidx.core.os.bundleOf

class SongSettingsClickListener(
    private val fragment: SongSettingsFragment,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (position) {
            0 -> {
                val task = fragment.viewModel.currentPlayableTask
                // With no task yet, the tap does nothing.
                if (task != null) {
                    fragment.sendFragmentResult(bundleOf("playable_task_key" to task), "export_button_clicked_result")
                }
            }
            1 -> {
                fragment.sendFragmentResult(bundleOf(), "reset_button_clicked_result")
            }
            else -> {
                val activity = fragment.activity
                // A fragment detached from its activity skips the dialog instead of throwing.
                if (activity != null) {
                    val supportFragmentManager = activity.supportFragmentManager
                    LyricsDialogHelper.showEditOnWebDialog(activity, supportFragmentManager)
                }
            }
        }
    }
}
