/*
 * Pairs an intent action with an untyped payload, which may be null.
 */
package ai.moises.domain.processor.deeplinkprocessor

data class DeepLinkIntent(
    val intentAction: IntentAction,
    val data: Any?
)
