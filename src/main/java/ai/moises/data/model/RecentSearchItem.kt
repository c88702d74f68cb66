/*
 * Recent-search list rows: a titled header or a wrapped task item.
 */
package ai.moises.data.model

sealed class RecentSearchItem {
    data class Header(val titleRes: Int = 2132018440) : RecentSearchItem()
    data class TaskItem(val taskItem: ai.moises.ui.songslist.TaskItem) : RecentSearchItem()
}
