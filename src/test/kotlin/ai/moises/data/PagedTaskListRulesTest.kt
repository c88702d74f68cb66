package ai.moises.data

import ai.moises.data.model.PageIndex
import ai.moises.data.model.Reorder
import ai.moises.data.model.Task
import ai.moises.data.pagination.PageResult
import ai.moises.data.pagination.RefreshUpdateAction
import ai.moises.data.pagination.ReorderUpdateAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The song library list: the rules the paged task list applies to its items.
class PagedTaskListRulesTest {

    private fun task(id: String, playlistTaskId: String? = null) =
        Task(id, "song $id", emptyList(), playlistTaskId, false, emptyList(), emptyList(), true, false)

    @Test
    fun refreshReplacesTheListWithThePageAndReorderMovesInSequence() {
        val list: MutableList<Any> = mutableListOf(task("old"))
        RefreshUpdateAction(PageResult(PageIndex(0, 50), listOf(task("a"), task("b"), task("c")))).invoke(list)
        assertEquals(listOf("a", "b", "c"), list.map { (it as Task).id })

        // The second move sees the list after the first: [b, c, a] then [a, b, c] -> moves a back.
        ReorderUpdateAction(arrayOf(Reorder(0, 2), Reorder(2, 0))).invoke(list)
        assertEquals(listOf("a", "b", "c"), list.map { (it as Task).id })
        ReorderUpdateAction(arrayOf(Reorder(0, 2))).invoke(list)
        assertEquals(listOf("b", "c", "a"), list.map { (it as Task).id })
    }

    @Test
    fun aPlaylistEntryMatchesByItsPlaylistTaskIdOtherwiseByTaskId() {
        assertTrue(task("1").isSameTask(task("1")))
        assertFalse(task("1").isSameTask(task("2")))
        // The same song twice in a playlist: two entries, not one.
        assertFalse(task("1", "p1").isSameTask(task("1", "p2")))
        assertTrue(task("1", "p1").isSameTask(task("9", "p1")))
    }
}
