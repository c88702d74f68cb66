package ai.moises.extension

/**
 * Adapter for predicate functions to ensure they match the expected function signature.
 *
 * Wraps the given predicate function into a suspend function.
 *
 * @param T Type of the flow value.
 * @property predicate Function to be adapted.
 */
internal class WaitUntilPredicateAdapter<T>(
    private val predicate: (T) -> Boolean
) : suspend (T) -> Boolean {
    /**
     * This lets a plain predicate stand where a suspend predicate is required. It never suspends
     * itself.
     */
    override suspend fun invoke(value: T): Boolean = predicate(value)
}
