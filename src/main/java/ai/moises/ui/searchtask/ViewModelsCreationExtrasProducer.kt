/*
 * Supplies creation extras for a view-model lookup: the given producer's result if there is a
 * producer, else the owner's default extras when it offers them, else CreationExtras.Empty.
 */
package ai.moises.ui.searchtask

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class ViewModelsCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,
		private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
	override fun invoke(): CreationExtras = extrasProducer?.invoke()
			?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
			?: CreationExtras.Empty
}
