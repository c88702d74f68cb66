package ai.moises.data.model

import java.io.File
import kotlinx.parcelize.Parcelize

/** A track played straight from a file on the device, such as a recording. */
@Parcelize
data class FileTrack(
    override val id: String,
    override val type: TrackType,
    override val file: File?,
    override val duration: Long,
) : LocalTrack {
    override val name: String
        get() = type.value

    override fun copyWith(type: TrackType, file: File?, duration: Long): LocalTrack =
        copy(type = type, file = file, duration = duration)
}
