package ai.moises.extension

import f2.i_2
import kotlinx.coroutines.CoroutineScope

internal class DoWhenResumedAction(
    private val action: i_2.() -> Unit,
    private val owner: i_2) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; the action just runs with owner as its receiver.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        action.invoke(owner)
    }
}
