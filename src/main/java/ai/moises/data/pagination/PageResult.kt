/*
 * Pairs one loaded batch of tasks with the page window it belongs to.
 */
package ai.moises.data.pagination

import ai.moises.data.model.PageIndex
import ai.moises.data.model.Task

data class PageResult(val pageIndex: PageIndex, val data: List<Task>)
