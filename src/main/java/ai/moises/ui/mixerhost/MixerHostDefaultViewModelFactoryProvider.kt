package ai.moises.ui.mixerhost

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda provider that returns the default ViewModel factory, delegating to the
 * ViewModelStoreOwner if it provides one, falling back to the host Fragment's factory.
 */
private fun MixerHostDefaultViewModelFactoryProvider(
    hostFragment: Fragment,
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory = {
    (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: hostFragment.defaultViewModelProviderFactory
}
