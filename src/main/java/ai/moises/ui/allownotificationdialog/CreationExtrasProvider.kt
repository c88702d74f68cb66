package ai.moises.ui.allownotificationdialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides [CreationExtras] by invoking an extras producer or falling back to owner's defaults.
 * Holds [extrasProducer] and [ownerDelegate] and returns extras, or delegates to owner.
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * An explicit extras producer always wins; the owner is resolved only when no producer was
     * passed.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: ownerDelegate.value.let {
            // Owners without default factory support get empty extras instead of failing.
            if (it is HasDefaultViewModelProviderFactory)
                it.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
}
