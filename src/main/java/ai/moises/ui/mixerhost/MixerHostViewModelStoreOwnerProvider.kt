package ai.moises.ui.mixerhost

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda provider that returns a [ViewModelStoreOwner] created by the given [ownerProducer] lambda.
 */
private fun MixerHostViewModelStoreOwnerProvider(ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner = { ownerProducer() }
