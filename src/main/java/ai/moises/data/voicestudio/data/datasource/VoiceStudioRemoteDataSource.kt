/*
 * Fetches voice jobs from the voice studio service as an untyped list.
 */
package ai.moises.data.voicestudio.data.datasource


class VoiceStudioRemoteDataSource(val voiceStudioService: VoiceStudioService) {
    suspend fun getVoiceJobs(): List<Any> {
        return voiceStudioService.getVoiceJobs() as List<Any>
    }
}
