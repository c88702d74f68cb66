package ai.moises.domain.sectionprovider

import ai.moises.data.model.operations.SectionsOperation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

internal suspend fun SectionStatusProviderImpl.getSectionsState(
    taskId: String,
    sectionsOperation: SectionsOperation?
): Flow<SectionState> = callbackFlow {
    val sectionStatus = sectionsOperation?.status?.asSectionStatus() ?: SectionEmptyState.INSTANCE
    if (sectionStatus !is SectionSuccess) {
        trySend(sectionStatus)
    } else if (sectionsOperation != null) {
        try {
            // Reports loading only when the sections take longer than a second
            val inProgressJob = launch {
                // If getSections emits within 1000 ms, the timer is cancelled and SectionLoading
                // is never sent.
                delay(1000)
                trySend(SectionLoadingState.INSTANCE)
            }
            getSections(taskId, sectionsOperation).collect { state ->
                inProgressJob.cancel()
                send(state)
            }
        } catch (e: CancellationException) {
            // Cancellation ends the collection; the flow stays open until it is closed
        }
    }
    // Keeps the channel open after a non-success status is sent or getSections completes, until
    // the collector closes it.
    awaitClose()
}
