/*
 * Delegates each call to the wrapped owner producer and returns its result unchanged.
 */
package ai.moises.ui.mixerhost

import androidx.lifecycle.ViewModelStoreOwner

class MixerHostFragmentOwnerProducer22(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
