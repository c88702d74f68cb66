/*
 * Forwards to the wrapped owner producer, calling it again on each invocation without caching.
 */
package ai.moises.ui.searchtask

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
	override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
