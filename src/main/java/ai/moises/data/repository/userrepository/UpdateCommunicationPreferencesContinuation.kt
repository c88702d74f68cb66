/*
 * Resumption state for updateCommunicationPreferences: on resume it stores the result, sets the
 * sign bit of label, and re-enters that method passing null, null, false and itself as the
 * continuation.
 */
package ai.moises.data.repository.userrepository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UpdateCommunicationPreferencesContinuation(
    private val repository: UserRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return repository.updateCommunicationPreferences(
            null,
            null, false, this
        )
    }
}
