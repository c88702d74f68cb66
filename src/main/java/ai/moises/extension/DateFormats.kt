package ai.moises.extension

import java.text.SimpleDateFormat
import java.util.Locale

/** The date formats that DateOrUriSerializer writes and DateOrUriDeserializer reads. */
object DateFormats {
    @JvmField
    val primaryFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)

    @JvmField
    val secondaryFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
}
