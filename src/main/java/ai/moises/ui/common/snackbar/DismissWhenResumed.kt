/*
 * A function object that, when called with any fragment, dismisses the captured snackbar dialog
 * fragment and swallows any exception the dismissal throws.
 */
package ai.moises.ui.common.snackbar

import androidx.fragment.app.Fragment

internal class DismissWhenResumed(private val snackBarFragment: SnackBarDialogFragment) :
    (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        runCatching {
            snackBarFragment.dismiss()
        }
    }
}
