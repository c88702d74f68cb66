package ai.moises.data.voicestudio.data.model

import java.util.Date

/** One voice conversion job of the user: the task it generated and when it was made. */
data class VoiceJob(
    val generatedTaskId: String,
    val createdAt: Date,
)
