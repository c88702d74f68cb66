/*
 * Returns the same host fragment it was built with on every call.
 */
package ai.moises.ui.tabnavigation

import androidx.fragment.app.Fragment

internal class HostFragmentProvider(
    private val hostFragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = hostFragment
}
