package json

/**
 * How a JSON string writes each ASCII character: null leaves the character as it is, otherwise its
 * escape. Control characters become \uXXXX, except the short escapes \b \t \n \f \r.
 */
object JsonEscapeTable {
    @JvmField
    val replacementChars: Array<String?> = arrayOfNulls<String>(128).also { table ->
        for (c in 0 until 32) table[c] = String.format("\\u%04x", c)
        table['"'.code] = "\\\""
        table['\\'.code] = "\\\\"
        table['\t'.code] = "\\t"
        table['\b'.code] = "\\b"
        table['\n'.code] = "\\n"
        table['\r'.code] = "\\r"
        table['\u000c'.code] = "\\f"
    }
}
