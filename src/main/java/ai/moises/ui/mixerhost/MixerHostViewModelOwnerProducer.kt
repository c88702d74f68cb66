/*
 * Delegates invoke to the wrapped producer, so each call runs that lambda.
 */
package ai.moises.ui.mixerhost

import androidx.lifecycle.ViewModelStoreOwner

class MixerHostViewModelOwnerProducer(private val mixerHostViewModelOwnerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner by mixerHostViewModelOwnerProducer
