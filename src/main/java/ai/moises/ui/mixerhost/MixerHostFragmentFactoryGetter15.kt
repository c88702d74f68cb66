/*
 * Chooses the ViewModelProvider.Factory for a ViewModel: the owner's default factory when the
 * owner offers one, otherwise the host fragment's default factory.
 */
package ai.moises.ui.mixerhost

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MixerHostFragmentFactoryGetter15(
    private val host: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the lazy owner on the first call.
        val factory = when (val ownerValue = owner.value) {
            is HasDefaultViewModelProviderFactory -> ownerValue.defaultViewModelProviderFactory
            else -> null
        }
        // The factory is null only for owners without defaults, which then use the host's factory.
        return factory ?: host.defaultViewModelProviderFactory
    }
}
