/*
 * Casts whatever the producer returns to a view-model store owner, throwing a ClassCastException
 * otherwise.
 */
package ai.moises.ui.playlist.playlist

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
