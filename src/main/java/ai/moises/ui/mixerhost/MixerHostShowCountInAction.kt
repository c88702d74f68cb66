/*
 * Shows the count-in dialog on the activity's fragment manager and, once it resumes, hooks its
 * dismissal to the view model flag.
 */
package ai.moises.ui.mixerhost

import ai.moises.extension.doWhenResumed
import ai.moises.ui.countin.CountInFragment
import androidx.fragment.app.Fragment

internal class MixerHostShowCountInAction(private val fragment: MixerHostFragment) :
    (Fragment) -> Unit {
    override fun invoke(it: Fragment) {
        // requireActivity throws if the fragment is detached.
        val fragmentManager = it.requireActivity().supportFragmentManager
        val countInFragment = CountInFragment()
        countInFragment.show(
            fragmentManager,
            "ai.moises.ui.countin.CountInFragment"
        )
        countInFragment.doWhenResumed(MixerHostCountInResumed(countInFragment, fragment))
    }
}
