/*
 * Does the same forwarding as FragmentResultHandler, passing each request key and result bundle
 * unchanged to handleFragmentResult.
 */
package ai.moises.ui.playlist.playlist

import android.os.Bundle

internal class FragmentResultHandlerSecond(
    private val fragment: PlaylistFragment,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) =
        fragment.handleFragmentResult(requestKey, result)
}
