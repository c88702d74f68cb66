/*
 * Opens or dismisses the count-in. A true value opens it only when fragment.A() also holds and no
 * ScalaUIToast is showing. In that case it marks isCountInVisible and defers openCountIn until the
 * fragment is resumed. A false value dismisses the count-in.
 */
package ai.moises.ui.mixerhost

import ai.moises.extension.doWhenFragmentResumed
import ai.moises.extension.hasMatchingFragmentWithDefault
import ai.moises.scalaui.component.toast.ScalaUIToast

internal class ShowCountInObserver(
    private val fragment: MixerHostFragment
) : Function1<Boolean, Unit> {
    override fun invoke(shouldShowCountIn: Boolean) {
        if (shouldShowCountIn && fragment.A()) {
            val supportFragmentManager = fragment.activity?.supportFragmentManager
            // Count-in is not shown while a toast is on screen.
            if (supportFragmentManager == null ||
                !supportFragmentManager.hasMatchingFragmentWithDefault(ScalaUIToast::class)
            ) {
                // The flag is set at once, before openCountIn actually runs on resume.
                fragment.mixerHostViewModel.isCountInVisible = true
                fragment.doWhenFragmentResumed { fragment.openCountIn() }
                return
            }
        }
        // When true arrives but is blocked, by A() or by a toast, nothing happens: the count-in is
        // neither opened nor dismissed.
        if (!shouldShowCountIn) {
            fragment.dismissCountIn()
        }
    }
}
