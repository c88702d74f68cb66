package ai.moises.graphql

import ai.moises.graphql.generated.DeleteTaskMutation
import android.app.Application
import ai.moises.graphql.generated.UpdateGoalsMutation
import ai.moises.graphql.generated.UpdateNotificationMutation
import ai.moises.graphql.generated.UserGoalsQuery
import ai.moises.graphql.generated.UserSubscriptionStatusQuery
import ai.moises.graphql.util.defaultCustomScalarAdapters
import app.graphql.adapters.ScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The generated operations go through the same request composer and response parser that the
 * Apollo client runs for every backend call, with the app's custom scalar adapters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GraphqlOperationsTest {

    private fun requestOf(operation: Operation<*>): JSONObject {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { operation.composeJsonRequest(it, defaultCustomScalarAdapters) }
        return JSONObject(buffer.readUtf8())
    }

    private fun <D : Operation.Data> Operation<D>.parse(json: String) =
        parseJsonResponse(BufferedSourceJsonReader(Buffer().writeUtf8(json)), defaultCustomScalarAdapters)

    @Test
    fun deleteTaskSendsItsIdAndReadsTheResult() {
        val request = requestOf(DeleteTaskMutation("task-1"))
        assertEquals("DeleteTaskMutation", request.getString("operationName"))
        assertEquals("task-1", request.getJSONObject("variables").getString("id"))
        assertTrue(request.getString("query").startsWith("mutation DeleteTaskMutation"))

        val response = DeleteTaskMutation("task-1").parse("""{"data":{"deleteTask":true}}""")
        assertEquals(DeleteTaskMutation.Data(deleteTask = true), response.data)
    }

    @Test
    fun goalsAreReadAndWritten() {
        val goals = UserGoalsQuery().parse("""{"data":{"user":{"id":"u1","goals":["learn",null]}}}""")
        assertEquals(UserGoalsQuery.User("u1", listOf("learn", null)), goals.data!!.user)
        assertNull(UserGoalsQuery().parse("""{"data":{"user":null}}""").data!!.user)

        val request = requestOf(UpdateGoalsMutation(listOf("learn", "practice")))
        val sent = request.getJSONObject("variables").getJSONArray("goals")
        assertEquals(listOf("learn", "practice"), (0 until sent.length()).map { sent.getString(it) })
    }

    @Test
    fun subscriptionStatusReadsNestedDetails() {
        val json = """{"data":{"user":{"id":"u1","subscription":{"isPremium":true,"isPro":false,
            "details":{"planCycle":"monthly","providerGateway":"store","providerName":null}}}}}"""
        val user = UserSubscriptionStatusQuery().parse(json).data!!.user!!
        assertEquals(true, user.subscription!!.isPremium)
        assertEquals("monthly", user.subscription!!.details!!.planCycle)
        assertNull(user.subscription!!.details!!.providerName)
    }

    @Test
    fun absentOptionalVariableIsLeftOutWhilePresentNullIsSent() {
        val absent = requestOf(UpdateNotificationMutation(listOf("m1"), true, Optional.Absent))
            .getJSONObject("variables")
        assertFalse(absent.has("seen"))
        assertTrue(absent.getBoolean("read"))

        val present = requestOf(UpdateNotificationMutation(listOf("m1"), false, Optional.Present(true)))
            .getJSONObject("variables")
        assertTrue(present.getBoolean("seen"))
    }

    @Test
    fun serverErrorsComeBackWithoutData() {
        val response = DeleteTaskMutation("x").parse("""{"data":null,"errors":[{"message":"not found"}]}""")
        assertNull(response.data)
        assertEquals("not found", response.errors!!.single().message)
    }

    @Test(expected = NullPointerException::class)
    fun missingRequiredFieldFailsTheParse() {
        DeleteTaskMutation("x").parse("""{"data":{}}""")
    }

    @Test
    fun customScalarsRoundTrip() {
        val date = Date(1_700_000_000_123L)
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { ScalarAdapters.DateAdapter.toJson(it, defaultCustomScalarAdapters, date) }
        val read = ScalarAdapters.DateAdapter.fromJson(BufferedSourceJsonReader(buffer), defaultCustomScalarAdapters)
        assertEquals(date, read)

        val payload = JSONObject("""{"a":1,"b":{"c":[true,"x"]}}""")
        val out = Buffer()
        BufferedSinkJsonWriter(out).use { ScalarAdapters.JsonAdapter.toJson(it, defaultCustomScalarAdapters, payload) }
        val back = ScalarAdapters.JsonAdapter.fromJson(BufferedSourceJsonReader(out), defaultCustomScalarAdapters)
        assertEquals(payload.toString(), back.toString())
    }
}
