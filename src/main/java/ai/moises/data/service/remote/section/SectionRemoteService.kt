package ai.moises.data.service.remote.section

import ai.moises.data.model.Section
import ai.moises.data.model.metadata.SectionsMetadata

/**
 * Song sections from the backend.
 */
interface SectionRemoteService {
    suspend fun getFromMetadata(trackId: String): SectionsMetadata
    suspend fun getFromPath(path: String): List<Section>
    suspend fun updateSectionsMetadata(trackId: String, sections: List<Section>)
}
