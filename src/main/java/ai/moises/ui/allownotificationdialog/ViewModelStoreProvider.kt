package ai.moises.ui.allownotificationdialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides a [ViewModelStore] from a [ViewModelStoreOwner] obtained from a [Lazy].
 * Holds [ownerDelegate] and returns its `viewModelStore` when invoked.
 */
class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    /**
     * The owner is resolved on the first read of the lazy, not when this provider is built.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
