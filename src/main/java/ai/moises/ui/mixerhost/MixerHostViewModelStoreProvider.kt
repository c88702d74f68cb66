package ai.moises.ui.mixerhost

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda provider that returns the [ViewModelStore] from the lazy [ownerDelegate].
 */
private fun MixerHostViewModelStoreProvider(ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore = {
    ownerDelegate.value.viewModelStore
}
