package ai.moises.extension

/**
 * Action for collecting the latest value if a condition is met.
 *
 * Only collects values that satisfy the given predicate.
 *
 * @param T Type of the flow value.
 * @property predicate Condition to check for each value.
 * @property block Function to collect if the predicate is true.
 */
internal class CollectLatestIfAction<T>(
    private val predicate: (T) -> Boolean,
    private val block: suspend (T) -> Unit
) : suspend (T) -> Unit {
    override suspend fun invoke(value: T) {
        // Values that fail the predicate are dropped without notice, so block never learns that
        // one was skipped.
        if (predicate(value)) {
            block(value)
        }
    }
}
