package ai.moises.ui.mixerhost

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Lambda provider that returns CreationExtras: uses [extrasProducer] if provided and non-null,
 * otherwise falls back to the ViewModelStoreOwner's CreationExtras if it implements
 * [HasDefaultViewModelProviderFactory], or [CreationExtras.Empty] as last resort.
 */
private fun MixerHostCreationExtrasProvider(
    extrasProducer: (() -> CreationExtras?)?,
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras = {
    extrasProducer?.invoke() ?: ((ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty)
}
