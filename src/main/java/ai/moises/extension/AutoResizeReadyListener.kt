package ai.moises.extension

/**
 * Ignores every value it receives.
 */
private object AutoResizeReadyListener : (Boolean) -> Unit by {}
