/*
 * Forwards each collected list of setlist members downstream, each member rebuilt by withName with
 * StringUtils.formatName of its name.
 */
package ai.moises.domain.interactor.getsetlistmembersinteractor

import ai.moises.data.model.setlistmember.SetlistMember
import ai.moises.data.model.setlistmember.SetlistMember.Companion.withName
import ai.moises.extension.StringUtils
import kotlinx.coroutines.flow.FlowCollector

class SetlistMembersCollector(
    private val downstream: FlowCollector<List<SetlistMember>>,
) : FlowCollector<List<SetlistMember>> {
    override suspend fun emit(value: List<SetlistMember>) {
        // Order and size are kept; an empty list is forwarded empty.
        downstream.emit(value.map { setlistMember -> setlistMember.withName(StringUtils.formatName(setlistMember.name)) })
    }
}
