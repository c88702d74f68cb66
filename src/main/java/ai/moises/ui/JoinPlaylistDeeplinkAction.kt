/*
 * Clears the fragment back stack and stops the recorder, then shows the join-playlist dialog with
 * the playlist as its "ARG_PLAYLIST" argument.
 */
package ai.moises.ui

import ai.moises.domain.model.Playlist
import ai.moises.ui.joinplaylist.JoinPlaylistFragment
import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity

internal class JoinPlaylistDeeplinkAction(
    private val activity: MainActivity,
    private val playlist: Playlist
): Function1<AppCompatActivity, Unit> {
    override fun invoke(safeHandler: AppCompatActivity) {
        activity.clearFragmentBackStack()
        activity.mainViewModel.stopRecorder()

        val fm = safeHandler.supportFragmentManager
        // canonicalName can be null for local or anonymous classes, so orEmpty keeps the tag a
        // non-null string.
        val joinPlaylistDialogTag = JoinPlaylistFragment::class.java.canonicalName.orEmpty()

        // Nothing is shown while the dialog is attached, though the back stack is still cleared
        // and the recorder still stopped.
        if (fm.findFragmentByTag(joinPlaylistDialogTag) == null) {
            bundleOf("ARG_PLAYLIST" to playlist)
                .let { bundle ->
                    JoinPlaylistFragment().apply { arguments = bundle }
                }.show(fm, joinPlaylistDialogTag)
        }
    }
}
