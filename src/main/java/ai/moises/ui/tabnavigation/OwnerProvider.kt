/*
 * Calls ownerProducer on every invocation and returns the owner it yields, without caching it.
 */
package ai.moises.ui.tabnavigation

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
