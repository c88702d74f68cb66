/*
 * Checks that sortHiFiItems puts the header first, then every HiFi separation item, then the plain
 * ones, and that each group keeps its input order.
 */
package ai.moises.domain

import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.TaskSeparationType
import ai.moises.extension.sortHiFiItems
import org.junit.Assert.assertEquals
import org.junit.Test

// The order the separation option lists give pro users: header, HiFi separations, the others.
class SortHiFiItemsTest {
    @Test
    fun headerComesFirstThenHiFiBeforeTheOthersKeepingTheirOrder() {
        val plain = SeparationOptionItem.SeparationTracksItem(TaskSeparationType.VocalsOthers)
        val hiFi4 = SeparationOptionItem.SeparationTracksItem(TaskSeparationType.VocalsDrumsBassOthersHiFi)
        val plain4 = SeparationOptionItem.SeparationTracksItem(TaskSeparationType.VocalsDrumsBassOthers)
        val hiFi2 = SeparationOptionItem.SeparationTracksItem(TaskSeparationType.VocalsOthersHiFi)
        val header = SeparationOptionItem.SeparationHeaderItem(1, 2)

        // The input mixes the groups (plain, hiFi4, header, plain4, hiFi2). The expected result is
        // header, then hiFi4 before hiFi2 as given, then plain before plain4, so the sort is
        // stable within each group.
        val sorted = listOf(plain, hiFi4, header, plain4, hiFi2).sortHiFiItems()

        assertEquals(listOf(header, hiFi4, hiFi2, plain, plain4), sorted)
    }
}
