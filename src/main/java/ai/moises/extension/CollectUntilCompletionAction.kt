package ai.moises.extension

/**
 * Action that does nothing when invoked.
 */
internal class CollectUntilCompletionAction : suspend () -> Unit {
    /**
     * The empty body makes this a completion callback with no effect.
     */
    override suspend fun invoke() {
        // Do nothing
    }
}
