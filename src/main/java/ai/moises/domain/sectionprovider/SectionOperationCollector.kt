package ai.moises.domain.sectionprovider

import ai.moises.data.model.operations.SectionsOperation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SectionOperationCollector(
    private val channel: ProducerScope<SectionState>,
    private val sectionStatusProvider: SectionStatusProviderImpl,
    private val operationJobRef: Ref.ObjectRef<Job?>,
    private val sectionId: String,
) : FlowCollector<SectionsOperation?> {

    /**
     * Only a change in id or status restarts collection. A repeat of the same operation leaves the
     * running job alone.
     */
    override suspend fun emit(value: SectionsOperation?) {
        // If there is no section operation, emit an error state and exit
        val newOperation = value
        if (newOperation == null) {
            // The running job and the stored operation are left as they are.
            channel.trySend(SectionErrorState.INSTANCE)
            return
        }

        // If the operation has not changed, nothing to do
        if (newOperation.status == sectionStatusProvider.sectionsOperation?.status &&
            newOperation.id == sectionStatusProvider.sectionsOperation?.id
        ) {
            return
        }

        // Update the current section operation reference
        sectionStatusProvider.sectionsOperation = newOperation

        // Cancel the previous operation job if still active
        operationJobRef.element?.cancel()

        // Launch a new job to handle section status for the new operation
        operationJobRef.element = sectionStatusProvider.scope.launch {
            // Values reach the channel through trySend, so this job never waits on a full channel.
            sectionStatusProvider.getSections(sectionId, newOperation).collect(SectionChannelSender(channel))
        }
    }
}
