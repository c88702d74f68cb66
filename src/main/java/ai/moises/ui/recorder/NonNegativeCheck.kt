/*
 * Predicate that is true for zero or positive values; TimeListenerCoroutine passes it to
 * collectWithTransform.
 */
package ai.moises.ui.recorder

val NonNegativeCheck: (Long) -> Boolean = { it >= 0 }
