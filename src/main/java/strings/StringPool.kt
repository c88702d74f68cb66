package strings

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object StringPool {
    const val deviceMapKey = "deviceMapKey"
}
