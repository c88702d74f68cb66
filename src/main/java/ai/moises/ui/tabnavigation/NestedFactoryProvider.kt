/*
 * Picks the ViewModel factory: the owner's default factory when the owner provides one, otherwise
 * the host fragment's default factory. The lazy owner is resolved on each call.
 */
package ai.moises.ui.tabnavigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class NestedFactoryProvider(
    private val hostFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: hostFragment.defaultViewModelProviderFactory
}
