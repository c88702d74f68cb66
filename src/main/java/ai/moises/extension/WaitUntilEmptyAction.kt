package ai.moises.extension

/**
 * Action that does nothing when collecting values.
 *
 * @param T Type of the flow value.
 */
internal class WaitUntilEmptyAction<T> : suspend (T) -> Unit {
    /**
     * No-op: each collected value is discarded without side effects.
     */
    override suspend fun invoke(value: T) {
        // Do nothing
    }
}
