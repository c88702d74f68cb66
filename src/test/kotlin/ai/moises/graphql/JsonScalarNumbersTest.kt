package ai.moises.graphql

import ai.moises.data.datamapper.LyricsMapper
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.LyricsLine
import ai.moises.graphql.generated.LoadJsonQuery
import ai.moises.graphql.util.defaultCustomScalarAdapters
import app.graphql.adapters.ScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Numbers inside a JSON scalar as the backend's response parser hands them on: the lyrics file read
 * through loadJson (E11) and a separation's bpm (E7) keep their whole numbers.
 */
class JsonScalarNumbersTest {

    private fun reader(json: String) = BufferedSourceJsonReader(Buffer().writeUtf8(json))

    @Test
    fun wholeNumbersReachTheLyricsAndBpmReaders() {
        val body = """{"data":{"loadJson":{"data":[
            {"line_id":1,"start":1.5,"end":2.25,"text":"Hello"},{"line_id":1,"start":2.25,"end":3.5,"text":"world"}]}}}"""
        val file = LoadJsonQuery("lyrics.json").parseJsonResponse(reader(body), defaultCustomScalarAdapters).data!!.loadJson
        assertEquals(
            listOf(LyricsLine(1, 1475, 3475, listOf(LyricsLine.LyricsText(1475, 2225, "Hello"), LyricsLine.LyricsText(2225, 3475, "world")))),
            LyricsMapper.map(null, file),
        )
        val result = ScalarAdapters.JsonAdapter.fromJson(reader("""{"bpm":120}"""), defaultCustomScalarAdapters)
        assertEquals(120, ModelMapper.BpmMapper.map(null, result))
        val decimal = ScalarAdapters.JsonAdapter.fromJson(reader("""{"bpm":120.0}"""), defaultCustomScalarAdapters)
        assertEquals(120, ModelMapper.BpmMapper.map(null, decimal))
    }
}
