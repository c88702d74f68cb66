/*
 * Supplies a do-nothing (Boolean) -> Unit object, used as a default callback.
 */
package ai.moises.extension

internal object AutoResizeReadyListener : (Boolean) -> Unit by {}
