package ai.moises.data.repository.sectionrepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.EditedSectionLabel
import ai.moises.data.model.Section
import ai.moises.data.model.entity.SectionEntity
import ai.moises.data.model.metadata.SectionsMetadata
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.model.remote.RemoteSection
import ai.moises.data.service.remote.section.SectionGraphQLService
import ai.moises.ui.trackexport.constants.ExportStrings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SectionRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    internal val remoteDataSource: SectionRemoteDataSource,
    internal val localDataSource: SectionLocalDataSource,
) {
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Retrieves sections associated with the given operation id from local storage and maps them to a list of [Section].
     *
     * @param operation The [SectionsOperation] used to get mapped sections.
     * @return The list of [Section] stored for the operation, empty list otherwise.
     */
    suspend fun getSectionByOperationId(operation: SectionsOperation) =
        withContext(dispatcher) {
            val sections = localDataSource.getSectionsByOperationId(operation.id)
            mapToSections(sections)
        }

    /**
     * Maps a list of [SectionEntity] to a list of [Section].
     *
     * @param sections The list of [SectionEntity] to be mapped.
     * @return The mapped list of [Section] if sections are found, empty list otherwise.
     */
    fun mapToSections(sections: List<SectionEntity>) =
        sections.map {
            // Input order is kept, so query order by start survives. Empty input gives an empty
            // list.
            Section(
                id = it.id,
                label = it.label,
                startTime = it.start,
                endTime = it.end,
                isSelected = it.isSelected,
            )
        }

    /**
     * Fetches the sections of an [SectionsOperation] from the remote source.
     *
     * @param taskId The identifier for the task.
     * @param operation The [SectionsOperation] containing the section information.
     * @return The remote sections, or null if the operation has no sections path.
     */
    suspend fun synchronizeSections(
        taskId: String,
        operation: SectionsOperation,
    ) = withContext(dispatcher) {
        // Does nothing without a remote call when the operation has no path.
        SynchronizeSectionsAction(this@SectionRepositoryImpl, taskId, operation)()
    }

    fun updateAll(
        taskId: String,
        operationId: String,
        sections: List<EditedSectionLabel>,
    ) {
        // Returns before the labels are written and sent, because the work runs in scope and not in the
        // caller's coroutine.
        scope.launch {
            // Copied so later changes to the caller's list do not reach the write.
            UpdateAllAction(ArrayList(sections), this@SectionRepositoryImpl, operationId, taskId)()
        }
    }

    /** The sections' feature access for the song settings: no stored or remote value gives it, so none is emitted and the screen keeps its default. */
    fun getSectionState(): kotlinx.coroutines.flow.Flow<ai.moises.data.FeatureAccess> = kotlinx.coroutines.flow.emptyFlow()

    /** Marks the section with [sectionId] selected in local storage, or no longer selected if it was. */
    suspend fun selectSection(sectionId: Long) =
        withContext(dispatcher) { localDataSource.selectSection(sectionId) }

    internal suspend fun getSectionsFromRemote(
        taskId: String,
        operation: SectionsOperation,
    ): List<RemoteSection>? =
        operation.path?.let { path ->
            val metadata = getSectionsMetadata(taskId)
            // Missing or failed metadata gives no labels, so remote sections keep their own.
            val metadataSections = metadata?.items.orEmpty()
            // Labels from the metadata replace the ones at the same position
            fun List<RemoteSection>.updateSectionLabel(): List<RemoteSection> =
                mapIndexed { index, section ->
                    metadataSections.getOrNull(index)?.let { label ->
                        section.copy(
                            label = label.label,
                            updatedAt = metadata?.updatedAt?.time ?: operation.createdAt?.time,
                        )
                    } ?: section
                }

            // If the path yields nothing, even after a failure, metadata items become the
            // sections. With 3 path sections and 2 metadata items, the first two take metadata
            // labels and the third is unchanged. updatedAt uses the metadata time, else the
            // operation's creation time.
            val sections = getSectionsFromPath(path.value).let { sections -> if (sections.isEmpty()) metadataSections else sections }
            sections.updateSectionLabel()
        }

    private suspend fun getSectionsFromPath(path: String): List<RemoteSection> =
        try {
            (remoteDataSource.sectionRemoteService as SectionGraphQLService).getFromPath(path)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            AnalyticsUtils.logThrowable(
                ExportStrings.getInstanceCall,
                throwable,
            )
            // The failure is logged and swallowed. The empty list makes the caller fall back to
            // metadata.
            listOf()
        }

    private suspend fun getSectionsMetadata(taskId: String): SectionsMetadata? =
        try {
            (remoteDataSource.sectionRemoteService as SectionGraphQLService).getFromMetadata(taskId)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            AnalyticsUtils.logThrowable(
                "getInstance(...)",
                throwable,
            )
            // The failure is logged and null is returned, which the caller treats as no metadata.
            null
        }
}

/** Callers name the repository by its interface name. */
typealias SectionRepository = SectionRepositoryImpl
