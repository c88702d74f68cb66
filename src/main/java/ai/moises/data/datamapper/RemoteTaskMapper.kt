/*
 * Builds a RemoteTask from a GraphQL track fragment, copying file, playlist and ownership fields
 * and turning each operation fragment into a RemoteOperation. Metadata keys, operation statuses
 * and outdated reasons are matched against local enums, and values with no match are dropped or
 * left null. The playlist task id is always null and the notes list is always empty here.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationType
import ai.moises.data.model.RemoteOperation
import ai.moises.data.model.RemoteTask
import ai.moises.data.model.metadata.TaskMetadataType
import ai.moises.graphql.generated.fragment.OperationFragment
import ai.moises.graphql.generated.fragment.TrackFragment
import ai.moises.graphql.generated.type.FileProvider
import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Unlike the sibling mappers that take and return Any, this one is typed to TrackFragment and
 * RemoteTask, so callers need no cast.
 */
object RemoteTaskMapper : DataMapper<TrackFragment, RemoteTask> {

    /** The name Java-style callers use for this object. */
    val instance get() = this

    /**
     * Metadata entries that are null, have no key, or whose key equals no TaskMetadataType value
     * are skipped by mapNotNull, and a null metadata list yields an empty list.
     */
    override fun map(
        context: Bundle?,
        data: TrackFragment,
    ): RemoteTask {
        val mTrack = data
        // isRecord is true only for files whose provider is FileProvider.RECORD; every other
        // provider gives false.
        return RemoteTask(
            id = mTrack.id,
            name = mTrack.file.fileFragment.name,
            playlistsIds = mTrack.playlists.map { it.id },
            playlistTaskId = null,
            isDemo = mTrack.isDemo,
            availableMetadataTypes = mTrack.metadata?.mapNotNull { metadata ->
                metadata?.metadataFragment?.key?.let { key ->
                    TaskMetadataType.values().firstOrNull { it.value.equals(key) }
                }
            } ?: emptyList(),
            isOwner = mTrack.isOwner,
            isRecord = mTrack.file.fileFragment.provider == FileProvider.RECORD,
            operations = mTrack.operations.map { operation ->
                val operationFragment: OperationFragment = operation.operationFragment
                // The track id is placed in a Bundle and read back as taskId, so every operation
                // of a track carries that track's id; a null read becomes an empty string.
                val bundle = bundleOf("EXTRA_TASK_ID" to mTrack.id)
                // An unknown outdated reason or status becomes null, while an unrecognised name
                // becomes OperationType.Unknown.
                RemoteOperation(
                    // Raw GraphQL values are matched against the enum names, ignoring case
                    outdatedReason = operationFragment.outdatedReason?.rawValue?.let { rawValue ->
                        OperationOutdatedReason.values().firstOrNull { rawValue.equals(it.name, true) }
                    },
                    status = operationFragment.status?.rawValue?.let { rawValue ->
                        ai.moises.data.model.OperationStatus.values().firstOrNull { rawValue.equals(it.name, true) }
                    },
                    type = OperationType.fromValue(operationFragment.name) ?: OperationType.Unknown,
                    id = operationFragment.id,
                    name = operationFragment.name,
                    taskId = bundle.getString("EXTRA_TASK_ID") ?: "",
                    createdAt = operationFragment.createdAt,
                    result = operationFragment.result,
                    params = operationFragment.params,
                    outdated = operationFragment.outdated,
                    isOwner = operationFragment.isOwner,
                )
            },
            notes = emptyList(),
        )
    }
}
