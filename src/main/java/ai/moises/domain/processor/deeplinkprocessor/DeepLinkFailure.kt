/*
 * Wraps a caught exception as a deep-link action, so failures share the action result type.
 */
package ai.moises.domain.processor.deeplinkprocessor

data class DeepLinkFailure(val exception: Exception) : DeepLinkAction() {
    /**
     * Prints "Failure" instead of the class name.
     */
    override fun toString(): String = "Failure(exception=$exception)"
}
