/*
 * Exposes string helpers as static members for Java through @JvmField and @JvmStatic. Most members
 * forward to top-level functions of this package. highlight is the one with its own body: it
 * strips asterisk marks and styles the emphasized runs, shifting each span back by the marks
 * already removed.
 */
package ai.moises.extension

import android.content.Context
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import com.google.gson.Gson

/**
 * The name under which most callers reach the string helpers of StringExtensions.kt; each member
 * hands on to the helper that does the work.
 */
object StringUtils {
    @JvmField val emphasisRegex = ai.moises.extension.emphasisRegex
    @JvmField val httpUrlRegex = ai.moises.extension.httpUrlRegex
    @JvmField val youtubeUrlRegex = ai.moises.extension.youtubeUrlRegex
    @JvmField val youtubePlaylistRegex = ai.moises.extension.youtubePlaylistRegex
    @JvmField val streamingUrlRegex = streamingRegex

    /**
     * A null text is handled as the empty string instead of failing.
     */
    @JvmStatic fun collapseWhitespace(text: String?): String = ai.moises.extension.collapseWhitespace(text.orEmpty())
    @JvmStatic fun capitalizeFirst(value: String): String = ai.moises.extension.capitalizeFirst(value)
    @JvmStatic fun truncate(maxLength: Int, value: String): String = ai.moises.extension.truncate(maxLength, value)
    @JvmStatic fun extractUrl(text: String): String = ai.moises.extension.extractUrl(text)
    @JvmStatic fun isEmailAddress(text: String): Boolean = ai.moises.extension.isEmailAddress(text)
    @JvmStatic fun parseChord(chord: String): String = ai.moises.extension.parseChord(chord)
    @JvmStatic fun formatName(value: String): String = formatMemberName(value)
    @JvmStatic fun computeNameHash(displayName: String): Long = ai.moises.extension.computeNameHash(displayName)
    @JvmStatic fun replaceBraces(text: String, value: String): String = ai.moises.extension.replaceBraces(text, value)

    /**
     * When no Gson is passed, a new one is built on each call.
     */
    @JvmStatic fun <T> parseJson(type: Class<T>, data: String, gson: Gson = Gson()): T? =
        parseJsonWithGson(data, type, gson)

    @JvmStatic fun replaceCopyPlaceholders(textToBeFormatted: String, replaceBy: Array<String>): String =
        replaceCopyText(textToBeFormatted, *replaceBy)

    @JvmStatic @JvmName("replaceInjectableCopyArray")
    fun replaceInjectableCopy(text: String, replacements: Array<String>): String =
        replaceInjectableCopyWith(text, *replacements)

    @JvmStatic fun replaceInjectableCopy(text: String, vararg replacements: String): String =
        replaceInjectableCopyWith(text, *replacements)

    /**
     * Strips the `*` marks: the whole text takes the theme's [styleAttribute] appearance, the
     * marked parts [textAppearance].
     */
    @JvmStatic fun highlight(content: String, context: Context, textAppearance: Int, styleAttribute: Int): SpannableString {
        // The marks are stripped once here, so every span offset below refers to the shortened
        // text.
        val spannable = SpannableString(content.replace("*", ""))
        // The base appearance is set only when the attribute resolves in the theme; otherwise the
        // text keeps no base span.
        TypedValue().takeIf { context.theme.resolveAttribute(styleAttribute, it, true) }?.let {
            spannable.setSpan(TextAppearanceSpan(context, it.resourceId), 0, spannable.length, 0)
        }
        // Counts the asterisks dropped before the current match. For the content a *b* c *d* with
        // matches at 2 and 8, the first span covers 2..3 and removed becomes 2, so the second
        // starts at 6, where d sits in a b c d.
        var removed = 0
        emphasisRegex.findAll(content).forEach {
            val part = it.value.replace("*", "")
            val start = it.range.first - removed
            spannable.setSpan(TextAppearanceSpan(context, textAppearance), start, start + part.length, 0)
            removed += it.value.length - part.length
        }
        return spannable
    }

    @JvmStatic fun toSpannableWithListenerDefaults(
        input: String,
        context: Context,
        fontId: Int? = null,
        textColorId: Int? = null,
        disableUnderline: Boolean = false,
        onClick: View.OnClickListener? = null,
    ): SpannableString = toSpannableWithListener(input, context, fontId, textColorId, disableUnderline, onClick)
}

fun String.replaceInjectableCopy(vararg replacements: String): String = replaceInjectableCopyWith(this, *replacements)

/**
 * The underline and click arguments are left out of the call.
 */
fun String.toSpannableWithListenerDefaults(context: Context, fontId: Int? = null, textColorId: Int? = null): SpannableString =
    toSpannableWithListener(this, context, fontId, textColorId)
