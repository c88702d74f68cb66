/*
 * Returns, on every call, the fragment it was built with.
 */
package ai.moises.ui.searchtask

import androidx.fragment.app.Fragment

public class ViewModelsHostProducer(private val thisViewModels: Fragment) : () -> Fragment {
	override fun invoke(): Fragment = thisViewModels
}
