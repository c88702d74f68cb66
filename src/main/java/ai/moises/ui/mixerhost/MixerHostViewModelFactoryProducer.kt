/*
 * Picks the ViewModel factory for the lazily resolved owner.
 */
package ai.moises.ui.mixerhost

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MixerHostViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerDelegate.value creates the owner on first use; owners without
     * HasDefaultViewModelProviderFactory fall back to the fragment's default factory.
     */
    override fun invoke(): ViewModelProvider.Factory = ownerDelegate.value.let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory }
}
