package ai.moises.data.repository.sectionrepository

import ai.moises.data.service.remote.section.SectionRemoteService

/**
 * Repository calls cast this service to SectionGraphQLService. Any other type fails inside their
 * catch blocks and yields an empty or null result.
 */
class SectionRemoteDataSource(val sectionRemoteService: SectionRemoteService) {
    /** The name the section operation interactor gives to [sectionRemoteService]. */
    val operationsService: SectionRemoteService get() = sectionRemoteService
}
