package ai.moises.extension

/**
 * Predicate for filtering non-null values.
 *
 * Returns true for any non-null value.
 */
internal class NonNullPredicate : suspend (Any?) -> Boolean {
    /**
     * Only null yields false. Empty strings, zero and false count as present.
     */
    override suspend fun invoke(value: Any?): Boolean = value != null
}
