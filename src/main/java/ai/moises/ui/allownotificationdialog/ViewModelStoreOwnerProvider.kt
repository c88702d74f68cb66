package ai.moises.ui.allownotificationdialog

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides a [ViewModelStoreOwner] by invoking an owner producer.
 * Holds [ownerProducer] and casts its result to [ViewModelStoreOwner].
 */
class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any?
) : Function0<ViewModelStoreOwner> {
    /**
     * The producer must return a non-null ViewModelStoreOwner; any other result throws at this
     * cast.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
