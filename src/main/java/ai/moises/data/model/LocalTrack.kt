/*
 * Extends Track with a file and a duration. copy fills any omitted argument from the current track
 * and passes the current type to copyWith.
 */
package ai.moises.data.model

import java.io.File

interface LocalTrack : Track {

    val file: File?
    val duration: Long
    override val name: String
    fun copyWith(
        type: TrackType, file: File?, duration: Long
    ): LocalTrack

    // Copies the track keeping its type.
    fun copy(
        file: File? = this.file,
        duration: Long = this.duration,
    ): LocalTrack {
        return copyWith(type, file, duration)
    }
}
