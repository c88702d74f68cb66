/*
 * Resumption state for syncUserPreferencesData: on resume it stores the result, sets the sign bit
 * of label, and calls that method again with itself as the continuation.
 */
package ai.moises.data.repository.userrepository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncUserPreferencesDataContinuation(
    private val repository: UserRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return repository.syncUserPreferencesData(this)
    }
}
