package ai.moises.data.voicestudio.data.datasource

import retrofit2.http.GET

/** The voice studio's REST API (the app component builds it on the studio's base URL). */
interface VoiceStudioService {
    /** The user's voice conversion jobs. */
    @GET("voice-jobs")
    suspend fun getVoiceJobs(): List<Any>
}
