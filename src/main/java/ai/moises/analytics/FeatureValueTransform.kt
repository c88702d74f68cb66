/*
 * Maps a PurchasesEvent.Feature to its snake_case value string as a CharSequence.
 */
package ai.moises.analytics

internal val featureToStringTransform: (PurchasesEvent.Feature) -> CharSequence =
    { it.value }
