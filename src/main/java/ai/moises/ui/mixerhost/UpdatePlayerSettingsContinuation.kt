/*
 * Holds the resume state for updatePlayerSettings and re-enters it when resumed.
 */
package ai.moises.ui.mixerhost

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of MixerHostViewModel.updatePlayerSettings.
internal class UpdatePlayerSettingsContinuation(
    private val viewModel: MixerHostViewModel,
    completion: Continuation<Unit>?
) : ContinuationImpl(completion as? Continuation<Any?>) {
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the highest bit of label and keeps its lower bits.
        label = label or Integer.MIN_VALUE
        // Re-enters with null as the first argument and this object as the continuation.
        return viewModel.updatePlayerSettings(null, this)
    }
}
