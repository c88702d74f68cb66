package androidx.compose.foundation.text.input.internal.undo.strings

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object StringConstants {
    const val userDateField = "createdAt" // UserDetailsQuery selects "featureFlags createdAt shouldIdentifyOnCIO"
}
