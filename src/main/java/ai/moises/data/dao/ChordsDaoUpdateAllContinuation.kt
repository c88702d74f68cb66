/*
 * Holds the suspension state for the default updateAll of ChordsDAO. On resumption, invokeSuspend
 * saves the incoming result, flags label and re-enters ChordsDaoDefaults.updateChords, passing
 * this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ai.moises.data.dao

import coroutinemeta.ContinuationMetadata
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension state of ChordsDAO's updateAll.
 */
@ContinuationMetadata(c = "ai.moises.data.dao.ChordsDAO\$DefaultImpls", f = "ChordsDAO.kt", l = [31, 34], m = "updateAll")
internal class ChordsDaoUpdateAllContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion = completion) {
    var first: Any? = null

    var second: Any? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this call as a resume, and the low bits still hold the step
        // reached.
        label = label or Int.MIN_VALUE
        return ChordsDaoDefaults.updateChords(null, null, this)
    }
}
