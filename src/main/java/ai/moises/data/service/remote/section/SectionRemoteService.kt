/*
 * Declares backend calls for song sections: reading them from a track's metadata or from a path,
 * and writing a section list back to a track's metadata.
 */
package ai.moises.data.service.remote.section

import ai.moises.data.model.Section
import ai.moises.data.model.remote.RemoteSection
import ai.moises.data.model.metadata.SectionsMetadata

/**
 * Song sections from the backend.
 */
interface SectionRemoteService {
    suspend fun getFromMetadata(trackId: String): SectionsMetadata
    suspend fun getFromPath(path: String): List<RemoteSection>
    suspend fun updateSectionsMetadata(trackId: String, sections: List<Section>)
}
