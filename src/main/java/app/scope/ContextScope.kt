/*
 * A CoroutineScope whose close() cancels its context's job, so a use block ends its coroutines.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ContextScope(
	override val coroutineContext: CoroutineContext,
) : AutoCloseable, CoroutineScope {
	override fun close() {
		coroutineContext.cancel()
	}
}
