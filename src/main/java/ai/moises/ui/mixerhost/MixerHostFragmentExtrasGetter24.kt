/*
 * Supplies the CreationExtras used to build a ViewModel, preferring the caller's producer and
 * otherwise the owner's default extras.
 */
package ai.moises.ui.mixerhost

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MixerHostFragmentExtrasGetter24(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * Only a null producer reaches the fallback, which resolves the lazy owner; owners without
     * defaults yield CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: when (val ownerValue = owner.value) {
            is HasDefaultViewModelProviderFactory -> ownerValue.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
}
