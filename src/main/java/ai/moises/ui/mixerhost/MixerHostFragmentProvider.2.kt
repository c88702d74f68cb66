package ai.moises.ui.mixerhost

import androidx.fragment.app.Fragment

/**
 * Lambda provider that returns the [Fragment] given as argument in a provider lambda form.
 */
private fun MixerHostFragmentProvider(hostFragment: Fragment): () -> Fragment = { hostFragment }
