/*
 * Maps a playlist track into a RemoteTask. The inner track goes through RemoteTaskMapper and its
 * notes through PlaylistNoteMapper. The result is then copied with the playlist-track id and those
 * notes.
 */
package app.mapper

import ai.moises.data.datamapper.DataMapper
import ai.moises.data.datamapper.RemoteTaskMapper
import ai.moises.data.model.RemoteTask
import ai.moises.data.model.RemoteTaskNote
import ai.moises.graphql.generated.fragment.PlaylistTrackFragment
import android.os.Bundle
import androidx.core.os.bundleOf

object PlaylistTrackFragmentMapper : DataMapper<Any?, Any?> {

    override fun map(
        bundle: Bundle?,
        data: Any?
    ): RemoteTask {
        val playlistTrack = data as PlaylistTrackFragment
        val task = RemoteTaskMapper
            .map(
                null,
                playlistTrack.node.trackFragment
            )
        // The task is mapped first because its id is passed as EXTRA_TASK_ID; without it,
        // PlaylistNoteMapper would drop every note.
        val notes = PlaylistNoteMapper.mapNotes(
            playlistTrack.node.posts.notes,
            bundleOf("EXTRA_TASK_ID" to task.id)
        )
        return task
            .copy(
                playlistTaskId = playlistTrack.id,
                notes = notes
            )
    }
}
