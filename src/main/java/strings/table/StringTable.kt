package strings.table

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object StringTable {
    const val INSERT_DATA_SUFFIX = "INSERT_DATA_SUFFIX"
}
