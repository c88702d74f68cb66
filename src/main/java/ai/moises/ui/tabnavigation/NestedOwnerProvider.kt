/*
 * Calls ownerProducer on every invocation and returns its result without caching it.
 */
package ai.moises.ui.tabnavigation

import androidx.lifecycle.ViewModelStoreOwner

internal class NestedOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
