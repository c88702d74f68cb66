/*
 * Opens UploadTrackFragment through MainActivity's navigation, with the upload source and playlist
 * id as arguments; either may be null and is stored as null.
 */
package ai.moises.ui

import ai.moises.analytics.TaskEvent
import ai.moises.ui.uploadtrack.UploadTrackFragment
import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity

internal class OpenUploadScreenCallback(
    private val activity: MainActivity,
    private val uploadSource: TaskEvent.UploadSource?,
    private val playlistId: String?,
    private val popToScreen: Boolean
) : (AppCompatActivity) -> Unit {

    override fun invoke(listener: AppCompatActivity) {
        // The passed activity is not used; navigation goes through the stored MainActivity, and
        // popToScreen is forwarded as popExisting.
        activity.navigateToFragment(
            fragment = UploadTrackFragment().apply {
                arguments = bundleOf(
                    "arg_upload_source" to uploadSource,
                    "arg_playlist_id" to playlistId,
                )
            },
            tag = "ai.moises.ui.search.UploadTrackFragment",
            popExisting = popToScreen
        )
    }
}
