/*
 * Delegates to the wrapped owner producer and returns whatever ViewModelStoreOwner it yields on
 * each call.
 */
package ai.moises.ui.mixer

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
