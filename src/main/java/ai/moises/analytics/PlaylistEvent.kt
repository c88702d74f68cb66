/*
 * Holds the value types that playlist events carry and three invoke operators that forward
 * straight to PlaylistActivityEvent overloads. Each enum pairs a Kotlin entry name with the
 * lowercase string that is sent, so renaming an entry changes nothing on the wire, but changing
 * its value does.
 */
package ai.moises.analytics

import ai.moises.domain.model.Playlist

/**
 * The playlist analytics events and the value types they carry. The events themselves are built
 * by [PlaylistActivityEvent]; calling PlaylistEvent(...) or PlaylistRemovedEvent(...) builds one.
 */
object PlaylistEvent {

    enum class PlaylistSource(val value: String) {
        Playlist("playlist"),
        Library("library"),
        PlaylistTab("playlist_tab"),
        InvitationLink("invitation_link"),
        JamSessionBanner("jam_session_banner"),
        FeatureAnnouncement("feature_announcement"),
        Deeplink("deeplink"),
    }

    enum class PlaylistUserAccessRole(val value: String) {
        Owner("owner"),
        Editor("editor"),
        Viewer("viewer");

        /**
         * Returns value unchanged, so role and value are always the same string.
         */
        val role: String
            get() = value
    }

    enum class MediaAddedFrom(val value: String) {
        Library("library"),
        Upload("upload");

        /**
         * Returns value as is, e.g. Upload gives "upload".
         */
        fun fromEvent(): String = value
    }

    object PlaylistEditedEvent {
        enum class EditedComponent(val value: String) {
            Title("title"),
            Description("description"),
            Reordering("reordering");

            /**
             * Returns value unchanged, e.g. Reordering gives "reordering".
             */
            fun toEvent(): String = value
        }
    }

    object PlaylistRemovedEvent {
        enum class Reason(val value: String) {
            Left("left"),
            Deleted("deleted"),
        }

        /**
         * Takes the whole Playlist rather than its id, together with why it was removed.
         */
        operator fun invoke(playlist: Playlist, source: PlaylistSource, reason: Reason): AnalyticsEvent =
            PlaylistActivityEvent(playlist, source, reason)
    }

    operator fun invoke(playlistId: String, source: PlaylistSource, interactionData: PlaylistInteractionData): AnalyticsEvent =
        PlaylistActivityEvent(playlistId, source, interactionData)

    /**
     * The caller picks the event name here; the other overload takes interaction data instead of a
     * name.
     */
    operator fun invoke(name: String, playlistId: String, source: PlaylistSource): AnalyticsEvent =
        PlaylistActivityEvent(name, playlistId, source)
}
