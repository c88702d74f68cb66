/*
 * Supplies the default ViewModel factory for the fragment's view models, preferring the one
 * offered by the lazily resolved store owner.
 */
package ai.moises.ui.exportoptionselector

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExportOptionSelectorFragmentDefaultFactoryProducer(
    private val hostFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here resolves the lazy owner. If the owner offers no default factory, or a
        // null one, the host fragment's default factory is used.
        val componentViewModelStoreOwner: ViewModelStoreOwner = ownerDelegate.value
        return if (componentViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            val defaultViewModelProviderFactory: ViewModelProvider.Factory? =
                componentViewModelStoreOwner.defaultViewModelProviderFactory
            if (defaultViewModelProviderFactory != null) defaultViewModelProviderFactory else hostFragment.defaultViewModelProviderFactory
        } else {
            hostFragment.defaultViewModelProviderFactory
        }
    }
}
