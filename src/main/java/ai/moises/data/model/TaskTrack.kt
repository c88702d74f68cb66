package ai.moises.data.model

/**
 * Represents a task that is loaded through a track, including the track's URL, name, and associated task ID.
 *
 * This interface is used to define tasks related to audio tracks, providing the necessary details to load and
 * display the task data.
 *
 * @property url The URL of the track to be loaded.
 * @property name2 The name of the track, which is used for display purposes.
 * @property taskId The unique identifier for the task that is associated with the track.
 */
interface TaskTrack : LocalTrack {
    /**
     * Overrides LocalTrack's url; here it is declared as a non-null String that every task track
     * must supply.
     */
    override val url: String
        get() = playUrl
    val name2: String
        get() = name
    val taskId: String
    val operationId: String
    val playUrl: String
}
