package ai.moises.extension

import ai.moises.data.model.TaskTrack
import ai.moises.data.model.TrackKey
import ai.moises.domain.interactor.getsetlistrecentcontactsinteractor.cenq.StringConstants
import ai.moises.exception.UnableToGetFileNameException
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.content.ContentResolver
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.SeekBar
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.net.URI
import androidx.core.content.ContextCompat
import windowsize.WindowSizeClass2

/**
 * Extension function to get the query parameters from a URI.
 * Parameters that are not in the form key=value are skipped.
 */
fun URI.getQueryParams(): Map<String, String>? {
    // A missing query yields null rather than an empty map. Keys repeated in the query keep their
    // last value after toMap.
    return query?.split("&")?.mapNotNull { param ->
        try {
            // A parameter with no '=' throws an index error here, and the catch turns that into a
            // skipped entry. "a=" becomes "a" mapped to "".
            param.split("=").let { it[0] to it[1] }
        } catch (e: Exception) {
            null
        }
    }?.toMap()
}

/**
 * Extension function to get the path segments from a URI.
 */
fun URI.getPathSegments(): List<String> {
    // Empty segments from leading, trailing or doubled slashes are dropped, so "/a//b/" gives [a,
    // b]. A null path gives an empty list.
    return path?.trim()?.split("/")?.filter { it.isNotBlank() }
        ?: emptyList()
}

/**
 * Extension function to check if a query parameter matches a value in a URI.
 * @param key - The key of the query parameter.
 * @param value - The value to match.
 */
fun URI.queryParameterMatches(key: String, value: String): Boolean {
    // False when there is no query or the key is absent, never an exception.
    return getQueryParams()?.get(key)?.equals(value) == true
}

/**
 * Extension function to create a SkeletonConfig styled from the theme.
 * @param context - The context to use.
 */
fun SkeletonConfig.Companion.createSkeletonConfig(context: Context): SkeletonConfig {
    return SkeletonConfig(
        context.resolveThemeAttr(2130968993),
        context.resources.getDimension(2131166199),
        true,
        context.resolveThemeAttr(2130968994),
        TypedValue().also { context.theme.resolveAttribute(2130969922, it, true) }.data.toLong(),
        SkeletonLayout.DEFAULT_SHIMMER_DIRECTION,
        0
    )
}

// Helper function to resolve a color state list from an attribute
fun TypedArray.resolveColorStateList(attrIndex: Int, context: Context): ColorStateList? {
    val attrValue = getResourceIdOrNull(attrIndex)
    return attrValue?.let {
        ContextCompat.getColorStateList(
            context,
            it
        )
    }
}

fun TypedArray.getResourceIdOrNull(index: Int): Int? {
    // An unset attribute returns the default 0. No valid resource id is 0, so that maps to null.
    return getResourceId(
        index,
        0
    ).takeIf { it > 0 }
}

// Helper extension function to get the bottom inset from WindowInsetsCompat
val WindowInsetsCompat.bottomInset
    get() = getInsets(WindowInsetsCompat.Type.systemBars()).bottom

// Helper extension function to get the top inset from WindowInsetsCompat
val WindowInsetsCompat.topInset
    get() = getInsets(WindowInsetsCompat.Type.statusBars()).top

/**
 * Checks whether the window size class is the compact one.
 */
fun WindowSizeClass2.isCompact(): Boolean = this == WindowSizeClass2.Compact

/** The same check on the material window width class. */
fun WindowWidthSizeClass.isCompact(): Boolean = this == WindowWidthSizeClass.Compact

/**
 * Extension function to get the file name from a URI.
 */
fun Uri.getFileName(context: Context): String? {
    var fileName: String? = null
    val fileExtension: String?

    // 1. Attempt to get the file name through Content Resolver
    if (scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = false)) {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(this, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                // If the provider lacks DISPLAY_NAME the index is -1 and the read may throw. The
                // catch records it and falls through to the path segment.
                fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            // Closed on every path, including after a failed query.
            cursor?.close()
        }
    }

    // 2. Attempt to get the file name through URI path if Content Resolver fails
    if (fileName.isNullOrBlank()) {
        // A blank display name is treated like a missing one. After this step fileName is either
        // non-blank or null.
        fileName = pathSegments?.lastOrNull()?.takeIf { it.isNotBlank() }
    }

    // 3. If the file name still couldn't be determined, log it.
    if (fileName == null) {
        FirebaseCrashlytics.getInstance().recordException(UnableToGetFileNameException(path))
    }

    // 4. Get the file extension using MimeTypeMap for accuracy
    fileExtension = when (scheme) {
        ContentResolver.SCHEME_CONTENT -> MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(context.contentResolver.getType(this))

        else -> path?.let { MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(it)).toString()) }
    }

    // 5. If the extension couldn't be determined, return the extracted file name
    if (fileExtension == null || fileName == null) return fileName

    // 6. If the file name does not include the extension or does not match the extension,
    // append the extension to the file name
    val fileNameExtension = fileName?.substringAfterLast(".", "")?.takeIf { it.isNotBlank() }
    // The extension is compared case-insensitively. With extension "mp3", "song.MP3" is kept,
    // "song" becomes "song" + separator + "mp3", and "song.wav" gets "mp3" appended after the
    // separator.
    return if (fileNameExtension.isNullOrEmpty() || !fileNameExtension.equals(fileExtension, ignoreCase = true)) {
        StringBuilder().append(fileName).append(StringConstants.extensionSeparator)
            .append(fileExtension).toString()
    } else fileName
}

/**
 * Extension function to check if a position is visible in a RecyclerView.
 * @param position -> The position to check.
 */
fun RecyclerView.isPositionVisible(position: Int): Boolean {
    // Only linear layout managers can report visibility. Any other manager answers false.
    val layoutManager = layoutManager as? LinearLayoutManager ?: return false
    // NO_POSITION (-1) is rejected before the range test.
    return position != RecyclerView.NO_POSITION &&
            position in layoutManager.findFirstCompletelyVisibleItemPosition()..layoutManager.findLastCompletelyVisibleItemPosition()
}

/**
 * Extension function to scroll to a position if it is not visible.
 * @param position -> The position to scroll to.
 */
fun RecyclerView.scrollToPositionIfHidden(position: Int) {
    val linearLayoutManager = layoutManager as? LinearLayoutManager
    if (linearLayoutManager != null) {
        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

        // Positions inside the visible range cause no scroll, so repeated calls do not jump.
        if (position < firstVisibleItem || position > lastVisibleItem) {
            scrollToPosition(position)
        }
    }
}

/**
 * Extension function to get the progress percent of a SeekBar.
 * @return -> The progress percent of the SeekBar.
 */
fun SeekBar.getProgressPercent() =
    (progress.toFloat() / max) * 100

/**
 * Extension function to check if a ViewPager2 is scrolling (user dragging, settling)
 */
val ViewPager2.isScrolling
    get() =
        scrollState != ViewPager2.SCROLL_STATE_IDLE

/**
 * Extension function to disable over scroll in a ViewPager2
 */
fun ViewPager2.disableOverScroll() {
    // The pages are hosted by an internal RecyclerView child
    children.firstOrNull { it is RecyclerView }?.overScrollMode = View.OVER_SCROLL_NEVER
}

/**
 * Extension function to set rich text in a TextView
 *
 * @param richText The text to set
 * @param spanColor The color for the span
 * @param onClick The onClick listener for the span
 *
 */
fun ScalaUITextView.setRichText(
    richText: CharSequence,
    spanColor: Int,
    onClick: View.OnClickListener?
) {
    text =
        toSpannableWithListener(
            richText.toString(),
            context,
            spanColor,
            2130968578,
            false,
            onClick
        )
    // Without this movement method, clickable spans in the text ignore taps.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Converts a TextUnit to Pixels (PX) in the current composition context.
 *
 * This function uses the [LocalDensity] to convert the TextUnit value
 * into a Float representation in Pixels (PX).
 *
 * @return The equivalent value in Pixels (PX).
 *
 * @Composable This is a Composable function that requires a Composition context.
 *
 */
@Composable
fun TextUnit.toPx(): Float {
    // Reading the density inside composition means a density or font-scale change recomposes
    // callers.
    val density = LocalDensity.current
    // Inside with(density) this resolves to Density's own TextUnit.toPx, not a recursive call.
    // That conversion accepts sp values only. For example, 16.sp at density 2 and font scale 1
    // gives 32f.
    return with(density) { toPx() }
}

/** This Dp in pixels at the current composition's density. */
@Composable
fun Dp.dpToPxComposable(): Float = with(LocalDensity.current) { toPx() }

/** This many dp in pixels at the current composition's density. */
@Composable
fun Float.dpToPxComposable(): Float = dp.dpToPxComposable()

/** This many dp as sp at the current composition's density and font scale. */
@Composable
fun Float.dpToSp(): TextUnit = with(LocalDensity.current) { this@dpToSp.dp.toSp() }

/** Width in pixels of [text] laid out on one line per line break in [textStyle]. */
@Composable
fun measureTextWidth(text: String, textStyle: TextStyle): Float =
    TextMeasurer(LocalFontFamilyResolver.current, LocalDensity.current, LocalLayoutDirection.current, 0)
        .measure(text, textStyle).size.width.toFloat()

/**
 * Extension function to convert a TaskTrack to a TrackKey
 *
 * @return The TrackKey object
 *
 */
fun TaskTrack.toTrackKey() = TrackKey(
    taskId = taskId,
    id = id,
    key = url
)

/**
 * Extension function to record the exception of a Result if it is a failure
 *
 * @param T The type of the value in the Result
 */
fun <T> Result<T>.logFailure() {
    // Success results record nothing.
    exceptionOrNull()?.let {
        FirebaseCrashlytics.getInstance().recordException(it)
    }
}
