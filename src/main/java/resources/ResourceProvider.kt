package resources

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Gives view models and interactors the app's strings and colours without a view: everything is
 * read from the application [context]. The graph builds two of them, [kind] 0 (the general one)
 * and 1 (the one the task item interactor gets); both read the same resources.
 */
class ResourceProvider(val context: Context, val kind: Int) {
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)

    fun getText(@StringRes id: Int): CharSequence = context.getText(id)

    fun getFormattedString(@StringRes stringResId: Int, vararg formatArgs: Any): String =
        context.getString(stringResId, *formatArgs)

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** The server's colour when it sent one, else the local [resourceId] as "#AARRGGBB". */
    fun getColor(@ColorRes resourceId: Int, resourceFromServer: String?): String =
        resourceFromServer?.takeIf { it.isNotBlank() } ?: String.format("#%08X", getColor(resourceId))
}
