/*
 * Resumption state for updateHideDemoPlaylistOnLibrary: on resume it stores the result, sets the
 * sign bit of label, and re-enters that method with enabled = false and itself as the
 * continuation.
 */
package ai.moises.data.repository.userrepository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UpdateHideDemoPlaylistOnLibraryContinuation(
    private val repository: UserRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label = 0
    override fun invokeSuspend(res: Result<Any?>): Any? {
        result = res
        label = label or Int.MIN_VALUE
        return repository.updateHideDemoPlaylistOnLibrary(enabled = false, this)
    }
}
