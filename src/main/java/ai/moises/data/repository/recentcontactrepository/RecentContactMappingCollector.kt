/*
 * Adapts a downstream collector of recent-contact models so it can receive lists of recent-contact
 * entities, mapping each list entity by entity before passing it on.
 */
package ai.moises.data.repository.recentcontactrepository

import ai.moises.data.datamapper.RecentContactEntityMapper
import ai.moises.data.model.entity.recentcontact.RecentContactEntity
import ai.moises.data.model.recentcontact.RecentContact
import kotlinx.coroutines.flow.FlowCollector

class RecentContactMappingCollector(
    private val downstream: FlowCollector<List<RecentContact>>,
) : FlowCollector<List<RecentContactEntity>> {
    override suspend fun emit(value: List<RecentContactEntity>) {
        // Each entity maps on its own, with null as the first mapper argument; an empty list is
        // forwarded as empty.
        val mapped = value.map { entity -> RecentContactEntityMapper.map(null, entity) }
        downstream.emit(mapped)
    }
}
