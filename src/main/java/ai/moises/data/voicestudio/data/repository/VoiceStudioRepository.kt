/*
 * Loads voice jobs from the remote data source and maps them into a typed VoiceJob list.
 */
package ai.moises.data.voicestudio.data.repository

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.voicestudio.data.datasource.VoiceStudioRemoteDataSource

class VoiceStudioRepository(
    val voiceStudioRemoteDataSource: VoiceStudioRemoteDataSource
) {
    suspend fun getVoiceJobs(): List<ai.moises.data.voicestudio.data.model.VoiceJob> {
        val voiceJobs = voiceStudioRemoteDataSource.getVoiceJobs()
        // The list is presized to the source count; only an empty source reaches the return, which
        // then yields an empty list.
        val list = ArrayList<ai.moises.data.voicestudio.data.model.VoiceJob>(voiceJobs.size)
        val iterator = voiceJobs.iterator()
        // Any returned job makes the mapping fail.
        if (iterator.hasNext()) {
            throw AnalyticsUtils.newClassCastFromIterator(iterator)
        }
        return list
    }
}
