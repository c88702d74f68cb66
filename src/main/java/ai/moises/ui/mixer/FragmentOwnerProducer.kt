/*
 * A function object that returns, on every call, the fragment it was built with.
 */
package ai.moises.ui.mixer

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
