/*
 * Closes the trial benefits fragment whenever any fragment result arrives, whatever its key or
 * contents.
 */
package ai.moises.ui.trialbenefits

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class ResultListener(private val fragment: TrialBenefitsContainerFragment) :
        FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.closeFragment()
    }
}
