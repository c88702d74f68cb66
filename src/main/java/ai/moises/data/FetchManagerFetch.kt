package ai.moises.data

internal suspend fun fetch(call: suspend () -> Any?): Any? {
    // Runs without an owning manager, so both the call and its error handling fail with a null dereference.
    try {
        throw NullPointerException()
    } catch (e: Exception) {
        throw NullPointerException()
    }
}
