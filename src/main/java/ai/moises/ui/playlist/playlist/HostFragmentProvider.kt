/*
 * Returns the same fragment it was built with on each call.
 */
package ai.moises.ui.playlist.playlist

import androidx.fragment.app.Fragment

internal class HostFragmentProvider(private val host: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return host
    }
}
