package ai.moises.data.model

import json.JsonName

/**
 * extension keeps its leading dot, for example ".mp3".
 */
enum class AudioExtension(val extension: String) {
    @JsonName("MP3")
    MP3(".mp3"),

    @JsonName("WAV")
    WAV(".wav"),

    @JsonName("M4A")
    M4A(".m4a");

    companion object {
        @JvmField
        val EXPORT_DEFAULT = MP3
    }
}
