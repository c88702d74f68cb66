package ai.moises.data.dao

import ai.moises.data.model.Task
import ai.moises.testing.graph
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The songs a user picked from search, kept as the search screen lists them. */
@RunWith(RobolectricTestRunner::class)
class RecentSearchesTest {

    private fun task(id: String) = Task(id, "song $id", emptyList(), null, false, emptyList(), emptyList(), true, false)

    @Test
    fun aPickedSongGoesFirstOnceAndEachUserKeepsTheLastTen() = runBlocking {
        val searches = graph.recentSearchDao.get() as SearchDAO
        // The user store is an encrypted file that opens in the background after the start.
        assertTrue((1..100).any {
            searches.addRecentSearchedTask("ana", task("t1"))
            searches.getUserAllRecentSearches("ana").isNotEmpty().also { open -> if (!open) Thread.sleep(50) }
        })
        (2..12).forEach { searches.addRecentSearchedTask("ana", task("t$it")) }
        assertEquals((12 downTo 3).map { "t$it" }, searches.getUserAllRecentSearches("ana"))

        searches.addRecentSearchedTask("ana", task("t5"))
        searches.removeRecentSearchedTask("ana", "t12")
        assertEquals(listOf("t5", "t11", "t10", "t9", "t8", "t7", "t6", "t4", "t3"), searches.getUserAllRecentSearches("ana"))
        assertEquals(emptyList<String>(), searches.getUserAllRecentSearches("bo"))
    }
}
