/*
 * Audio formats with their file suffixes; Gson maps each one by its uppercase name, and MP3 is the
 * export default.
 */
package ai.moises.data.model

import com.google.gson.annotations.SerializedName

enum class AudioExtension(val extension: String) {
    @SerializedName("MP3")
    MP3(".mp3"),

    @SerializedName("WAV")
    WAV(".wav"),

    @SerializedName("M4A")
    M4A(".m4a");

    companion object {
        @JvmField
        val EXPORT_DEFAULT = MP3
    }
}
