/*
 * Parses JSON through the generated LoadJsonQuery and through ScalarAdapters.JsonAdapter, then
 * checks the lyrics and bpm mappers built on those numbers. A stored beats-and-chords operation is
 * also mapped back from its entity. All three paths check that whole numbers in the data come out
 * as the expected integers or BPM values.
 */
package ai.moises.graphql

import ai.moises.data.datamapper.LyricsMapper
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.BPM
import ai.moises.data.model.LyricsLine
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.OperationType
import ai.moises.data.model.entity.operation.OperationEntity
import ai.moises.data.model.operations.BPMOperation
import ai.moises.graphql.generated.LoadJsonQuery
import ai.moises.graphql.util.defaultCustomScalarAdapters
import app.graphql.adapters.ScalarAdapters
import app.mapping.OperationMapper
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Numbers inside a JSON scalar as the backend's response parser hands them on: the lyrics file read
 * through loadJson and a separation's bpm keep their whole numbers.
 */
class JsonScalarNumbersTest {

    /**
     * The reader streams the given text from an okio Buffer.
     */
    private fun reader(json: String) = BufferedSourceJsonReader(Buffer().writeUtf8(json))

    @Test
    fun wholeNumbersReachTheLyricsAndBpmReaders() {
        // The two entries share line_id 1, with start and end given in seconds.
        val body = """{"data":{"loadJson":{"data":[
            {"line_id":1,"start":1.5,"end":2.25,"text":"Hello"},{"line_id":1,"start":2.25,"end":3.5,"text":"world"}]}}}"""
        val file = LoadJsonQuery("lyrics.json").parseJsonResponse(reader(body), defaultCustomScalarAdapters).data!!.loadJson
        // Both entries form one line. Each time becomes milliseconds minus 25: 1.5 s is 1475, 2.25
        // s is 2225 and 3.5 s is 3475. The line runs from its first word's start to its last
        // word's end.
        assertEquals(
            listOf(LyricsLine(1, 1475, 3475, listOf(LyricsLine.LyricsText(1475, 2225, "Hello"), LyricsLine.LyricsText(2225, 3475, "world")))),
            LyricsMapper.map(null, file),
        )
        // The scalar adapter reads the object before the bpm mapper sees it.
        val result = ScalarAdapters.JsonAdapter.fromJson(reader("""{"bpm":120}"""), defaultCustomScalarAdapters)
        assertEquals(120, ModelMapper.BpmMapper.map(null, result))
        val decimal = ScalarAdapters.JsonAdapter.fromJson(reader("""{"bpm":120.0}"""), defaultCustomScalarAdapters)
        // A bpm written as 120.0 maps to the same 120.
        assertEquals(120, ModelMapper.BpmMapper.map(null, decimal))
    }

    @Test
    fun aStoredBeatsAndChordsResultKeepsItsWholeBpm() {
        // Room hands the stored result back as JSON text, which JSONObject reads as an Integer.
        val stored = OperationEntity(1, "task-1", 0, 0, "op-1", "BEATSCHORDS_A", OperationStatus.Completed, false, null, true,
            OperationType.BeatsChords, JSONObject("""{"bpm":120}"""), null)
        // The mapper's result is cast to List<*>, and the BPM operation is picked out with
        // filterIsInstance.
        val operations = OperationMapper.entityListMapper.map(null, listOf(stored)) as List<*>
        // The stored whole number 120 comes back as BPM(120.0).
        assertEquals(BPM(120.0), operations.filterIsInstance<BPMOperation>().single().bpm)
    }
}
