/*
 * Handles a click on the track download screen, choosing the action by the integer actionType
 * fixed at construction. Every click, even a dropped one, updates the timestamp in
 * PermissionHelper.lastCheckTime. Type 0 copies the view model's stem URL to the clipboard and
 * shows a toast. Any other type toggles the download: it cancels while the fourth button is
 * loading, otherwise it starts the fetch.
 */
package ai.moises.ui.trackdownload

import ai.moises.R
import ai.moises.data.model.StemTrack
import ai.moises.data.model.TaskTrack
import ai.moises.extension.copyToClipboard
import ai.moises.ui.common.Button
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View
import android.widget.Toast

class TrackDownloadClickListener(view: View, fragment: TrackDownloadFragment, actionType: Int) : View.OnClickListener {
    val actionType: Int

    val fragment: TrackDownloadFragment

    init {
        this.fragment = fragment
        this.actionType = actionType
    }

    override fun onClick(view: View) {
        // Ignores clicks that follow the previous one within 500 ms
        val canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
        // The time is stored before the check is used, so rapid taps keep extending the blocked
        // window: taps at 0, 400 and 800 ms let only the first through.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
        if (!canClick) {
            return
        }
        when (this@TrackDownloadClickListener.actionType) {
            0 -> {
                val viewModel = this@TrackDownloadClickListener.fragment.viewModel
                val track = viewModel.localTrack as? TaskTrack
                // The path stays empty when the track is not a StemTrack or no extension is set,
                // yet it is still copied and the toast still shows.
                var path = ""
                val extension = viewModel.audioExtension
                if (track != null && extension != null) {
                    val url = (track as? StemTrack)?.getUrl(extension)
                    if (url != null) path = url
                }
                val context = this@TrackDownloadClickListener.fragment.context
                if (context != null) copyToClipboard(context, path, "File URL")
                Toast.makeText(this@TrackDownloadClickListener.fragment.context, R.string.unblocking_copied_url, Toast.LENGTH_LONG).show()
            }
            else -> {
                val binding = this@TrackDownloadClickListener.fragment.viewBinding
                // The fourth view of the binding's loading state decides whether this click
                // cancels the running download or starts one.
                if ((binding.fourth as Button).isLoading) {
                    this@TrackDownloadClickListener.fragment.viewModel.cancelDownload()
                } else {
                    this@TrackDownloadClickListener.fragment.viewModel.fetchTrackFile()
                }
            }
        }
    }
}
