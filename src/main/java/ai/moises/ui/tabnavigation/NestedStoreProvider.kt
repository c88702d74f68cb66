/*
 * Returns the ViewModelStore of the lazily resolved owner. The first call forces the Lazy to
 * initialize.
 */
package ai.moises.ui.tabnavigation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class NestedStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
