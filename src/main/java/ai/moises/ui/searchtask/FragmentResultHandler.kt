package ai.moises.ui.searchtask

import android.os.Bundle

internal class FragmentResultHandler(
    private val searchFragment: SearchFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        // Keys not listed here are ignored. Each branch reads the task through withTaskFromBundle
        // and passes it to its action.
        when (key) {
            "OFFLOAD_FROM_DEVICE" -> {
                SearchFragment.withTaskFromBundle(bundle, OffloadFromDeviceResultAction(searchFragment))
            }

            "ADD_TO_PLAYLIST" -> {
                SearchFragment.withTaskFromBundle(bundle, AddToPlaylistResultAction(searchFragment))
            }

            "RENAME_SONG_RESULT" -> {
                SearchFragment.withTaskFromBundle(bundle, RenameSongResultAction(searchFragment))
            }

            "DELETE_SONG" -> {
                SearchFragment.withTaskFromBundle(bundle, DeleteSongResultAction(searchFragment))
            }
        }
    }
}
