/*
 * Shows the dialog fragment under a fixed tag once the lifecycle owner reaches STARTED, whatever
 * error value it is called with.
 */
package ai.moises.ui.featurereleasesdialog

import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

class ShowFragmentErrorHandler(
    private val lifecycleOwner: LifecycleOwner,
    private val dialogFragment: ScalaUIDialogFragment,
    private val fragmentManager: FragmentManager
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // launchWhenStarted suspends the block while the owner is below STARTED and cancels it if
        // the owner is destroyed first.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            dialogFragment.show(fragmentManager, "ai.moises.ui.featurereleasesdialog.FeatureReleasesDialog")
        }
    }
}
