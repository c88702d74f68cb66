/*
 * Successful deep-link result wrapping the DeepLinkIntent a processor built.
 */
package ai.moises.domain.processor.deeplinkprocessor

data class Success(val deepLinkIntent: DeepLinkIntent) : DeepLinkAction()
