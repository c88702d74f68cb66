/*
 * Converts an input value into another form chosen by the kind fixed at construction. Kind 0 wraps
 * a byte array in a ByteBuffer, 1 turns a local file Uri into a File, 2 gives the text of an
 * HttpUrl, 3 turns a resource id into an android.resource Uri, 4 turns a type/name
 * android.resource Uri into an id-based one, and any other kind parses a String into a Uri. The
 * input is cast without a check, so a value of the wrong type throws ClassCastException. Null
 * means the input can't be mapped; Options supplies the Context only for kinds 3 and 4.
 */
package fetch

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.request.Options
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

class DataMapper(val kind: Int) {

    fun map(data: Any, options: Options): Any? {
        return when (kind) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> when {
                (data as Uri).scheme == ContentResolver.SCHEME_FILE && data.pathSegments.firstOrNull() == "android_asset" -> null
                data.scheme == null || data.scheme == "file" -> data
                    .takeIf { it.path?.startsWith('/') ?: false }
                    ?.takeIf { data.pathSegments.lastOrNull() != null }
                    ?.let {
                        // A Uri with no scheme keeps its whole string as the file path.
                        when (data.scheme) {
                            ContentResolver.SCHEME_FILE ->
                                data.path?.let { File(it) }
                            else -> File(data.toString())
                        }
                    }
                else -> null
            }
            2 -> (data as HttpUrl).toString()
            3 -> {
                val context = options.context
                val resId = (data as Number).toInt()
                try {
                    // The entry name is discarded; the lookup only proves the id exists, and an
                    // unknown id throws NotFoundException, which becomes null.
                    context.resources.getResourceEntryName(resId) ?: return null
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
            }
            4 -> {
                when {
                    (data as Uri).scheme != ContentResolver.SCHEME_ANDROID_RESOURCE -> null
                    data.authority.isNullOrBlank() -> null
                    data.pathSegments.size != 2 -> null
                    else -> {
                        val authority = data.authority ?: ""
                        val resources = options.context.packageManager.getResourcesForApplication(authority)
                        val (type, name) = data.pathSegments
                        val resId = resources.getIdentifier(name, type, authority)
                        // getIdentifier returns 0 when no resource matches, and here that throws
                        // instead of returning null.
                        if (resId != 0) {
                            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resId")
                        } else {
                            throw IllegalStateException("Invalid android.resource URI: $data")
                        }
                    }
                }
            }
            else -> Uri.parse(data as String)
        }
    }
}
