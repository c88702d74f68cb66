/*
 * Delegates each call to the wrapped owner producer, returning its result unchanged.
 */
package ai.moises.ui.mixerhost

import androidx.lifecycle.ViewModelStoreOwner

class MixerHostFragmentOwnerProducer2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
