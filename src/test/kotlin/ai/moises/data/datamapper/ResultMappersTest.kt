package ai.moises.data.datamapper

import ai.moises.data.ApiEndpoints
import ai.moises.data.model.LyricsLine
import ai.moises.data.model.LyricsLine.LyricsText
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.OperationType
import ai.moises.data.model.StemTrack
import ai.moises.data.model.TrackRole
import ai.moises.data.model.TrackType
import ai.moises.data.model.User
import ai.moises.data.model.User.UserSubscription
import ai.moises.data.model.operations.OperationDTO
import ai.moises.graphql.generated.UserDetailsQuery
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The backend's results as the app reads them: a separation's stem files, lyrics, a paying user's plan. */
class ResultMappersTest {

    private fun separation(result: JSONObject?) =
        OperationDTO("op", "SEPARATE", OperationStatus.Completed, null, false, null, true, result, "task", null, OperationType.Separate)

    @Test
    fun stemFilesBecomeTracksByRoleWithTheirHighResCopies() {
        val files = mapOf(
            "vocals" to "/v.m4a", "vocalsHighRes" to "/v.wav", "drumless" to "/d.m4a", "bass" to "", "theremin" to "/t.m4a",
        )
        val tracks = StemTrackMapper.map(null, separation(JSONObject(mapOf("files" to files))))!!.associateBy { it.type.value }
        val base = ApiEndpoints.downloadUrl
        // A high-res entry is no stem of its own; a blank URL with no high-res copy is no stem at all.
        assertEquals(setOf("vocals", "drumless", "theremin"), tracks.keys)
        assertEquals(StemTrack("task", "op", TrackType.Vocals, "$base/v.m4a", "$base/v.wav", TrackRole.Vocals), tracks["vocals"])
        // A "-less" mix has one file, which is also its high-res copy.
        assertEquals(StemTrack("task", "op", TrackType.Drumless, "$base/d.m4a", "$base/d.m4a", TrackRole.Drumless), tracks["drumless"])
        // A key no role names keeps its name as an unknown type.
        assertEquals(StemTrack("task", "op", TrackType.Unknown("theremin"), "$base/t.m4a", "", null), tracks["theremin"])
        assertNull(StemTrackMapper.map(null, separation(JSONObject(mapOf("other" to files)))))
    }

    @Test
    fun lyricsWordsGroupIntoLinesShiftedEarlierAndEndingWhereTheNextBegins() {
        fun word(line: Double, start: Double, end: Double?, text: String) =
            mapOf("line_id" to line, "start" to start, "end" to end, "text" to text).filterValues { it != null }
        val data = JSONObject(mapOf("data" to listOf(
            word(1.0, 1.0, 1.75, "Hello"), word(1.0, 1.5, 2.0, "world"), word(1.0, 2.0, 2.25, "<EOL>"),
            word(0.0, 3.0, 3.5, "Again"), word(2.0, 4.0, null, "broken"),
        )))
        // Times go from seconds to milliseconds, 25 ms earlier; lines keep the order they first appear in.
        assertEquals(
            listOf(
                LyricsLine(1, 975, 1975, listOf(LyricsText(975, 1475, "Hello"), LyricsText(1475, 1975, "world"))),
                LyricsLine(0, 2975, 3475, listOf(LyricsText(2975, 3475, "Again"))),
            ),
            LyricsMapper.map(null, data),
        )
    }

    @Test
    fun aPayingUsersProfileGivesItsPlanCycleStoreAndType() {
        fun user(premium: Boolean, pro: Boolean, gateway: String?, store: String?, cycle: String?, type: String?) = UserMapper.map(
            null,
            UserDetailsQuery.User(
                "u", "ana", "ana@example.com", true, null,
                UserDetailsQuery.Subscription(premium, pro, 3, UserDetailsQuery.Details(gateway, store, cycle), type),
                null, null, null, null, null, null,
            ),
        ) as User

        val pro = user(true, true, "RevenueCat", "PLAY_STORE", "yearly", "GROUP_OWNER")
        assertEquals(true to true, pro.subscriptionActive to pro.isPro)
        assertEquals(3L, pro.monthlyUsage)
        assertEquals(
            UserSubscription(User.SubscriptionPlan.Pro, User.BillingCycle.Yearly, User.SubscriptionSource.Android,
                UserSubscription.SubscriptionType.GroupOwner),
            pro.subscription,
        )
        assertEquals(
            UserSubscription(User.SubscriptionPlan.Premium, User.BillingCycle.Monthly, User.SubscriptionSource.Apple, null),
            user(true, false, "revenuecat", "app_store", "monthly", "family").subscription,
        )
        // Bought on the web, or from a gateway the app does not know: no store manages it.
        assertEquals(User.SubscriptionSource.Web, user(true, false, "stripe", "play_store", null, null).subscription?.subscriptionSource)
        assertEquals(User.SubscriptionSource.Web, user(true, false, null, null, null, null).subscription?.subscriptionSource)
    }
}
