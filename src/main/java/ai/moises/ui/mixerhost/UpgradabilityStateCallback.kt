/*
 * The player control shows loading only while separation is being applied, and null or any other
 * state clears it.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.ApplyingSeparation
import ai.moises.data.ProcessingState

internal class UpgradabilityStateCallback(
    private val host: MixerHostFragment,
) : (ProcessingState?) -> Unit {
    override fun invoke(state: ProcessingState?) {
        host.viewBinding.playerControl.setLoading(state is ApplyingSeparation)
    }
}
