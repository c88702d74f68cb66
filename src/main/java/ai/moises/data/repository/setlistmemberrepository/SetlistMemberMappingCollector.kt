/*
 * Adapts a collector of SetlistMember lists so that it accepts SetlistMemberEntity lists. Each
 * emitted list is mapped element by element through ModelMapper.SetlistMemberMapper and passed on.
 * An empty list is forwarded as an empty list.
 */
package ai.moises.data.repository.setlistmemberrepository

import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.entity.setlistmember.SetlistMemberEntity
import ai.moises.data.model.setlistmember.SetlistMember
import kotlinx.coroutines.flow.FlowCollector

class SetlistMemberMappingCollector(private val upstream: FlowCollector<List<SetlistMember>>) :
    FlowCollector<List<SetlistMemberEntity>> {
    override suspend fun emit(value: List<SetlistMemberEntity>) {
        val mappedList = value.map {
            // The cast throws ClassCastException if the mapper returns anything other than a
            // SetlistMember.
            ModelMapper.SetlistMemberMapper.map(null, it) as SetlistMember
        }

        upstream.emit(mappedList)
    }
}
