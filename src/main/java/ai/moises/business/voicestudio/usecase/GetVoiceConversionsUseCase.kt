/*
 * Fetches the repository's voice jobs, groups them by generatedTaskId, and builds one
 * VoiceConversion per group with its jobs sorted newest first; groups keep the order in which each
 * task id first appears.
 */
package ai.moises.business.voicestudio.usecase

import ai.moises.data.voicestudio.data.repository.VoiceStudioRepository
import voice.VoiceConversion

public class GetVoiceConversionsUseCase(
    private val voiceStudioRepository: VoiceStudioRepository
) {
    public suspend fun invoke(): List<VoiceConversion> {
        val result = voiceStudioRepository.getVoiceJobs().groupBy { it.generatedTaskId }
        return result.map {
            VoiceConversion(
                it.key,
                conversions = it.value.sortedWith { o1, o2 ->
                    compareValues(o2.createdAt.time, o1.createdAt.time)
                },
            )
        }
    }
}
