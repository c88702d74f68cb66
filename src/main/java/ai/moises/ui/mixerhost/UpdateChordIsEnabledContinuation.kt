/*
 * Holds the resume state for updateChordIsEnabled, including an enabled flag, and re-enters that
 * method when resumed.
 */
package ai.moises.ui.mixerhost

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of MixerHostViewModel.updateChordIsEnabled.
internal class UpdateChordIsEnabledContinuation(
    private val viewModel: MixerHostViewModel,
    completion: Continuation<Unit>
) : ContinuationImpl(completion as? Continuation<Any?>) {
    var label = 0
    var result: Any? = null
    var enabled: Boolean = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the highest bit of label and keeps its lower bits.
        label = label or Integer.MIN_VALUE
        // Re-enters with false as the argument and this object as the continuation.
        return viewModel.updateChordIsEnabled(false, this)
    }
}
