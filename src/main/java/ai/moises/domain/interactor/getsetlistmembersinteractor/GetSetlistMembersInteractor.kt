package ai.moises.domain.interactor.getsetlistmembersinteractor

import ai.moises.data.model.setlistmember.SetlistMember
import ai.moises.data.repository.setlistmemberrepository.SetlistMemberRepository
import ai.moises.extension.StringUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetSetlistMembersInteractor(
    private val setlistMemberRepository: SetlistMemberRepository
) {
    /**
     * Every list the repository emits is reformatted as it passes through, so later updates also
     * reach collectors with names already run through formatName.
     */
    suspend operator fun invoke(setlistId: String): Flow<List<SetlistMember>> =
        setlistMemberRepository.getSetlistMembers(setlistId).map { setlistMembers ->
            setlistMembers.map { setlistMember ->
                setlistMember.withName(StringUtils.formatName(setlistMember.name))
            }
        }
}
