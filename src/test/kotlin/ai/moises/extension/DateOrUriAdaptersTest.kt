/*
 * Registers the Date serializer and deserializer, both built with 0, on one Gson instance. It
 * checks that a date survives a round trip and that text without milliseconds falls back to
 * DateFormats.secondaryFormat. Text that parses in neither format comes back as null.
 */
package ai.moises.extension

import com.google.gson.GsonBuilder
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// The Date adapters as UserDataSharedPreferences registers them for the stored user.
class DateOrUriAdaptersTest {
    /**
     * The serializer and deserializer are registered separately on the same type, one for writing
     * and the other for reading.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateOrUriSerializer(0))
        .registerTypeAdapter(Date::class.java, DateOrUriDeserializer(0))
        .create()

    @Test
    fun datesRoundTripFallBackToTheSecondaryFormatAndBadTextReadsAsNull() {
        // The instant has a millisecond part, 123, so the round trip also shows that milliseconds
        // survive.
        val date = Date(1_700_000_000_123L)
        assertEquals(date, gson.fromJson(gson.toJson(date), Date::class.java))

        val noMillis = gson.fromJson("\"2024-03-01T10:20:30\"", Date::class.java)
        // The expected date is parsed with the same secondaryFormat, so the check does not hang on
        // the time zone.
        assertEquals(DateFormats.secondaryFormat.parse("2024-03-01T10:20:30"), noMillis)

        assertNull(gson.fromJson("\"not a date\"", Date::class.java))
    }
}
