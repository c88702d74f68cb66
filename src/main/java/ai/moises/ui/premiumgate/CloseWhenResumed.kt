/*
 * Deferred callback that closes the premium gate by calling its closeWithResult method.
 */
package ai.moises.ui.premiumgate

import androidx.fragment.app.Fragment

internal class CloseWhenResumed(
    private val fragment: PremiumGateFragment,
) : Function1<Fragment, Unit> {
    override fun invoke(host: Fragment) {
        fragment.closeWithResult()
    }
}
