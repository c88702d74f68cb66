/*
 * Forwards each collected list of recent contacts downstream, each contact rebuilt by
 * RecentContact.withName with StringUtils.formatName of its name.
 */
package ai.moises.domain.interactor.getsetlistrecentcontactsinteractor

import ai.moises.data.model.recentcontact.RecentContact
import ai.moises.extension.StringUtils
import kotlinx.coroutines.flow.FlowCollector

class RecentContactsCollector(
    private val downstream: FlowCollector<List<RecentContact>>,
) : FlowCollector<List<RecentContact>> {
    override suspend fun emit(value: List<RecentContact>) {
        // Keeps order and size; empty lists pass through.
        downstream.emit(value.map { recentContact -> RecentContact.withName(recentContact, StringUtils.formatName(recentContact.name)) })
    }
}
