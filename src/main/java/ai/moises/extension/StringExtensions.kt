/*
 * Text helpers for copy, titles, chords and links. Rich copy marks highlighted parts with
 * asterisks: emphasisRegex finds them, parseRichText strips them and puts a ClickableTypefaceSpan
 * on each, and replaceCopyText and replaceInjectableCopyWith swap them for given values.
 * applySpans and getTextWithBoldTag instead place spans over named substrings, found without
 * regard to case. The other helpers stand alone, and some of them read the default locale.
 */
package ai.moises.extension

import ai.moises.data.model.AudioExtension
import ai.moises.scalaui.component.extension.resolveThemeColor
import ai.moises.utils.ClickableTypefaceSpan
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.util.Patterns
import android.view.View
import com.google.gson.Gson
import java.util.Locale
import kotlin.math.min

/**
 * Matches one highlighted part with its asterisks, such as "**bold**"; the text inside may not
 * contain an asterisk.
 */
val emphasisRegex = "(\\*+[^*]+\\*+)".toRegex()
val placeholderRegex = "(\\{(.*?)\\})".toRegex()
val illegalFileCharsRegex = "[\\\\/:*?\"<>|]".toRegex()

/** [illegalFileCharsRegex] under the name the upload worker reads. */
val invalidFileNameCharsRegex: Regex get() = illegalFileCharsRegex
/**
 * Each host is escaped, so its dots match only literal dots.
 */
val streamingRegex =
    ("(http(s)?://)?(www.)?(${
        arrayOf("open.spotify.com", "deezer.page.link", "tidal.com", "music.apple.com", "vimeo.com", "music.amazon")
            .joinToString("|") { Regex.escape(it) }
    }).*").toRegex(RegexOption.IGNORE_CASE)
val youtubePlaylistRegex =
    "(http(s)?://)?(www.)?((youtube)|(youtu.be)).*/playlist.*".toRegex(RegexOption.IGNORE_CASE)
val httpUrlRegex = "^http(s)?://.*\$".toRegex(RegexOption.IGNORE_CASE)
val youtubeUrlRegex = ".*((youtube)|(youtu.be)).*".toRegex(RegexOption.IGNORE_CASE)
/**
 * Group 1 holds the value up to the next "&".
 */
val utmSourceRegex = "utm_source=([^&]+)".toRegex()
val chordSuffixRegex = "(:maj)|( major)|(:min)|( minor)".toRegex()

fun capitalizeFirst(value: String): String {
    if (value.isEmpty()) return value
    val firstChar = if (value[0].isLowerCase()) {
        // Uses the device locale, so "émile" becomes "Émile".
        value[0].titlecase(Locale.getDefault())
    } else {
        value[0].toString()
    }
    return firstChar + value.substring(1)
}

/**
 * Keeps maxLength - 1 characters and adds "...": maxLength 5 turns "abcdefg" into "abcd...", 7
 * characters in all.
 */
fun truncate(
    maxLength: Int,
    value: String
): String {
    return if (value.length > maxLength) {
        value.substring(0, maxLength - 1) + "..."
    } else {
        value
    }
}

fun extractUrl(text: String): String {
    return Patterns.WEB_URL.toRegex().find(text)?.value ?: ""
}

/**
 * Maps chord symbols to a plain-character form one character at a time. Every 'b' becomes '@', but
 * '♭' and '♯' change only after a digit or '(' ('♯' also after ',' or a space). A lone 'm' becomes
 * 'M', so "Cm7" gives "CM7".
 */
fun normalizeNotation(text: String): String {
    val builder = StringBuilder()
    var index = 0
    while (index < text.length) {
        val char = text[index]
        when (char) {
            'b' -> builder.append('@')
            '♭' -> {
                if (index > 0 && "0123456789(".contains(text[index - 1])) {
                    builder.append('<')
                } else {
                    builder.append(char)
                }
            }
            '♯' -> {
                if (index > 0 && "0123456789(, ".contains(text[index - 1])) {
                    builder.append('>')
                } else {
                    builder.append(char)
                }
            }
            'm' -> {
                // Keeps the 'm' of "dim" and "maj". The bounds checks keep both substrings inside
                // the text.
                val isValid = (index > 1 && text.substring(index - 2, index) == "di") ||
                    (index < text.length - 2 && text.substring(index + 1, index + 3) == "aj")
                if (isValid) {
                    builder.append(char)
                } else {
                    builder.append('M')
                }
            }
            'ø' -> builder.append('\\')
            'Δ' -> builder.append('^')
            else -> builder.append(char)
        }
        index++
    }
    return builder.toString()
}

fun formatMemberName(value: String): String {
    return if (isEmailAddress(value)) {
        value
    } else {
        // Words split on single spaces, so a double space yields an empty word, which is kept as
        // it is: "ana  maria" gives "Ana  Maria".
        value.split(" ")
            .joinToString(" ", transform = { word -> capitalizeFirst(word) })
    }
}

fun <T> parseJsonWithGson(
    json: String,
    className: Class<T>,
    gson: Gson = Gson()
): T? = gson.fromJson(json, className)

fun extractAudioExtension(url: String): String {
    val extensions = AudioExtension.values()
    // Picks the extension whose first occurrence lies furthest into the URL. On a tie, the first
    // one in the enum order wins.
    val match = extensions.filter { extension -> url.indexOf(extension.extension) >= 0 }
        .maxByOrNull { extension -> url.indexOf(extension.extension) }
    return match?.extension ?: ""
}

fun pluralString(
    context: Context,
    value: Long,
    stringIdSingular: Int,
    stringIdPlural: Int
): String {
    return context.getString(
        when (value) {
            // Only exactly 1 takes the singular; 0 uses the plural.
            1L -> stringIdSingular
            else -> stringIdPlural
        }
    )
}

fun isEmailAddress(text: String): Boolean {
    return Patterns.EMAIL_ADDRESS.toRegex().matches(text)
}

fun parseChord(chord: String): String {
    val upper = chord.uppercase()
    // "N" or "n" becomes ";". Otherwise ":min" and " minor" become "m" and the major suffixes are
    // dropped, so "A:min" gives "Am".
    if (upper == "N") return ";"
    return chord.replace(chordSuffixRegex) { match ->
        if (match.value.contains("min")) "m" else ""
    }
}

fun toSpannableWithListener(
    input: String,
    context: Context,
    fontId: Int? = null,
    textColorId: Int? = null,
    disableUnderline: Boolean = false,
    onClick: View.OnClickListener? = null
): SpannableString {
    val listeners = if (onClick != null) arrayOf(onClick) else arrayOf<View.OnClickListener>()
    return parseRichText(
        input,
        context,
        fontId,
        textColorId,
        disableUnderline,
        *listeners
    )
}

fun parseRichText(
    input: String,
    context: Context,
    fontId: Int?,
    textColorId: Int?,
    disableUnderline: Boolean,
    vararg onClickListener: View.OnClickListener
): SpannableString {
    var text = input
    // Strips the asterisks from each highlighted part and records its range in the stripped text
    val highlightTexts = emphasisRegex.findAll(input).map { match ->
        val highlighted = match.value.replace("*", "")
        val start = text.indexOf(match.value)
        text = text.replaceFirst(match.value, highlighted)
        start to start + highlighted.length
    }.toList()
    val listeners = onClickListener.toList()
    val font = fontId?.let { context.loadTypeface(it) }
    val color = textColorId?.let { colorRes ->
        context.resolveThemeColor(colorRes)
    }
    // Listeners pair with highlights by position; a highlight without a listener gets null.
    val mergedStyles: List<Pair<Pair<Int, Int>, View.OnClickListener?>> =
        highlightTexts.mapIndexed { index, range ->
            range to listeners.getOrNull(index)
        }
    val spannable = SpannableString(text)
    // toMap keeps one entry per range, so identical ranges collapse to the last listener.
    mergedStyles.toMap().forEach { (range, onClick) ->
        spannable.setSpan(
            ClickableTypefaceSpan(
                typeface = font,
                action = onClick,
                color = color,
                disableUnderline = disableUnderline
            ),
            range.first,
            range.second,
            0
        )
    }
    return spannable
}

fun sanitizeTitle(raw: String): String {
    val builder = StringBuilder()
    var previous = ""

    // Once 140 characters are kept, the remaining input is skipped. A dot after a kept dot and a
    // space after a kept space are dropped, so "a..b" gives "a.b".
    raw.forEach { char ->
        if (builder.length >= 140) return@forEach
        val nextChar = char.toString()
        val hasIllegal = illegalFileCharsRegex.containsMatchIn(nextChar)
        val isDotSpace = char == '.' && previous == "."
        val isSpaceSpace = char == ' ' && previous == " "

        if (!hasIllegal && !isDotSpace && !isSpaceSpace) {
            previous = nextChar
            builder.append(char)
        }
    }

    // The trim runs after the limit, so the result can be shorter than 140.
    return builder.toString().trim()
}

fun collapseWhitespace(text: String): String {
    val collapsed = text.replace("[\n\r]".toRegex(), " ")
    // "a\n\n  b" becomes "a b".
    return collapsed.replace("\\s+".toRegex(), " ").trim()
}

fun replaceCopyText(
    source: String,
    vararg replaceBy: String
): String {
    var matchIndex = 0
    // The counter moves once per match, and missing values give "": "*a* and *b*" with only "X"
    // becomes "X and ".
    return emphasisRegex.replace(source, { _ ->
        replaceBy.getOrNull(matchIndex++) ?: ""
    })
}

fun replaceInjectableCopyWith(
    text: String,
    vararg listOfReplacements: String
): String {
    val transformed = emphasisRegex.findAll(text).map { it.value }
    var result = text
    transformed.forEachIndexed { index, word ->
        val replacement = listOfReplacements.getOrNull(index) ?: ""
        // Replaces every copy of the highlighted text, so a repeated highlight uses only the first
        // matching replacement.
        result = result.replace(word, replacement)
    }
    return result
}

fun replaceBraces(text: String, value: String): String =
    text.replace(placeholderRegex, value)

/**
 * Adds the character codes of at most five characters from the first run of ASCII lowercase
 * letters or digits. For example, "Bob Smith" gives "bob", 98 + 111 + 98 = 307. Text with no such
 * run gives 0.
 */
fun computeNameHash(displayName: String): Long {
    val regex = "([a-z0-9]+)".toRegex()
    val normalizedName = displayName.lowercase(Locale.getDefault())
    val extractedName = regex.find(normalizedName)?.value ?: return 0
    if (extractedName.isBlank()) return 0
    val chunkSize = min(extractedName.length, 5)
    return extractedName
        .take(chunkSize)
        .sumOf { char ->
            char.code.toLong()
        }
}

fun applySpans(
    input: String,
    spans: Map<String, View.OnClickListener?>,
    font: Typeface?,
    textColor: Int?,
    disableUnderline: Boolean
) = SpannableString(input).apply {
    // Only the first case-insensitive occurrence of each key gets a span; keys that are not found
    // are skipped.
    spans.forEach { (span, onClick) ->
        val indexOf = input.lowercase(Locale.getDefault()).indexOf(
            span.lowercase(Locale.getDefault())
        )
        if (indexOf > -1) {
            setSpan(
                ClickableTypefaceSpan(
                    typeface = font,
                    action = onClick,
                    color = textColor,
                    disableUnderline = disableUnderline
                ),
                indexOf,
                indexOf + span.length,
                0
            )
        }
    }
}

/** [applySpans] for callers that list the spans as pairs. */
fun getTextWithBoldTag(input: String, spans: List<Pair<String, View.OnClickListener?>>, font: Typeface?, textColor: Int?, disableUnderline: Boolean) =
    applySpans(input, spans.toMap(), font, textColor, disableUnderline)
