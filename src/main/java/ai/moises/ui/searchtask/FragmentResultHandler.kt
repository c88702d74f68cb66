/*
 * Routes fragment results by key. Each known key reads the task from the bundle and passes it to
 * the matching action, which is built anew for the search fragment on each result.
 */
package ai.moises.ui.searchtask

import android.os.Bundle

internal class FragmentResultHandler(
    private val searchFragment: SearchFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        // Keys other than the four listed here are ignored.
        when (key) {
            "OFFLOAD_FROM_DEVICE" -> {
                // withTaskFromBundle is reached through the SearchFragment companion object, so
                // each call runs inside with(SearchFragment) to bring it into scope.
                with(SearchFragment) { bundle.withTaskFromBundle(OffloadFromDeviceResultAction(searchFragment)) }
            }

            "ADD_TO_PLAYLIST" -> {
                with(SearchFragment) { bundle.withTaskFromBundle(AddToPlaylistResultAction(searchFragment)) }
            }

            "RENAME_SONG_RESULT" -> {
                with(SearchFragment) { bundle.withTaskFromBundle(RenameSongResultAction(searchFragment)) }
            }

            "DELETE_SONG" -> {
                with(SearchFragment) { bundle.withTaskFromBundle(DeleteSongResultAction(searchFragment)) }
            }
        }
    }
}
