/*
 * Supplies creation extras on demand. An explicit producer wins; otherwise the owner's default
 * extras are used if the owner offers them, else empty extras.
 */
package ai.moises.ui.tabnavigation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class NestedExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = when {
        extrasProducer != null -> extrasProducer()
        // The lazy owner is resolved only here, when no producer was given.
        ownerDelegate.value is HasDefaultViewModelProviderFactory -> {
            (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        }

        else -> CreationExtras.Empty
    }
}
