/*
 * Provides a shared no-op callback for any place that needs a () -> Unit.
 */
package ai.moises.extension

val AnimSlideInCallback: () -> Unit = {}
