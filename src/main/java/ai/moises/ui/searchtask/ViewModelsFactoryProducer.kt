/*
 * Supplies the view-model factory: the owner's default factory when the owner provides one,
 * otherwise the fragment's own default factory. Reading the owner initializes its lazy delegate.
 */
package ai.moises.ui.searchtask

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsFactoryProducer(private val thisViewModels: Fragment,
		private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
			?: thisViewModels.getDefaultViewModelProviderFactory()
}
