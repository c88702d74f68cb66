/*
 * Styles the asterisk-marked segments of a string in a Compose AnnotatedString and drops the
 * asterisks.
 */
package ai.moises.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

internal abstract class EmphasisTextParser {
    companion object {
        /**
         * Plain runs and asterisk-wrapped runs alternate: "a **b** c" yields "a ", "**b**" and "
         * c". An unclosed "*" matches neither branch and is dropped.
         */
        internal val markupRegex = Regex("([^*]+)|(\\*+[^*]+\\*+)")

        // Segments wrapped in asterisks get the given style, with the asterisks removed
        fun parseEmphasis(text: String, spanStyle: SpanStyle): AnnotatedString =
            buildAnnotatedString {
                markupRegex.findAll(text).forEach {
                    val word = it.value
                    // Only matches from the second branch start with "*".
                    if (word.startsWith("*")) {
                        withStyle(spanStyle) {
                            append(word.replace("*", ""))
                        }
                    } else append(word)
                }
            }
    }
}
