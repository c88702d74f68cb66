package ai.moises.domain.sectionprovider

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class SectionChannelSender(private val channel: ProducerScope<SectionState>) : FlowCollector<SectionState> {

    /**
     * The trySend result is ignored, so a value the channel rejects is dropped.
     */
    override suspend fun emit(value: SectionState) {
        // Attempts to deliver the value to the channel without suspending
        channel.trySend(value)
    }
}
