/*
 * Forwards each fragment result, with its request key and bundle, to the playlist fragment's
 * handleFragmentResult.
 */
package ai.moises.ui.playlist.playlist

import android.os.Bundle

internal class FragmentResultHandler(
    private val fragment: PlaylistFragment,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) =
        fragment.handleFragmentResult(requestKey, result)
}
