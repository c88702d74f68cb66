/*
 * Forwards each task batch to the downstream collector, wrapped as a PageResult with the same
 * fixed PageIndex every time.
 */
package ai.moises.data.pagination

import ai.moises.data.model.PageIndex
import ai.moises.data.model.Task
import kotlinx.coroutines.flow.FlowCollector

class PageResultCollector(
    private val downstream: FlowCollector<PageResult>,
    private val pageIndex: PageIndex
) : FlowCollector<List<Task>> {
    override suspend fun emit(value: List<Task>) {
        downstream.emit(PageResult(pageIndex, value))
    }
}
