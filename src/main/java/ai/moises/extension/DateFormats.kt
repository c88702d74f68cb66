package ai.moises.extension

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date formats that DateOrUriSerializer writes and DateOrUriDeserializer reads, and the one
 * analytics events write their times with.
 */
object DateFormats {
    @JvmField
    val primaryFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)

    @JvmField
    val secondaryFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
}
