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

object RemoteTaskMapper : DataMapper<Any, Any> {

    override fun map(
        context: Bundle?,
        data: Any,
    ): Any {
        val mTrack = data as TrackFragment
        // Metadata keys with no matching TaskMetadataType are dropped, and so are null entries. A
        // null metadata list becomes empty. A task is marked recorded only when its file provider
        // is RECORD.
        return RemoteTask(
            id = mTrack.id,
            fileName = mTrack.file.info.name,
            playlistIds = mTrack.playlists.map { it.id },
            isDemo = mTrack.isDemo,
            metadata = mTrack.metadata?.mapNotNull { metadata ->
                metadata?.metadataFragment?.key?.let { key ->
                    TaskMetadataType.values().firstOrNull { it.value.equals(key) }
                }
            } ?: emptyList(),
            owner = mTrack.isOwner,
            isRecorded = mTrack.file.info.provider == FileProvider.RECORD,
            remoteOperations = mTrack.operations.map { operation ->
                val operationFragment: OperationFragment = operation.operationFragment
                // The operation's task id is read back from this bundle. If the read gives null,
                // an empty string is passed.
                val bundle = bundleOf("EXTRA_TASK_ID" to mTrack.id)
                // Arguments are positional, so their order must follow the RemoteOperation
                // constructor. An unknown outdated reason or status becomes null, while an
                // unrecognised name becomes OperationType.Unknown.
                RemoteOperation(
                    // Raw GraphQL values are matched against the enum names, ignoring case
                    operationFragment.outdatedReason?.rawValue?.let { rawValue ->
                        OperationOutdatedReason.values().firstOrNull { rawValue.equals(it.name, true) }
                    },
                    operationFragment.status?.rawValue?.let { rawValue ->
                        ai.moises.data.model.OperationStatus.values().firstOrNull { rawValue.equals(it.name, true) }
                    },
                    OperationType.fromValue(operationFragment.name) ?: OperationType.Unknown,
                    operationFragment.id,
                    operationFragment.name,
                    bundle.getString("EXTRA_TASK_ID") ?: "",
                    operationFragment.createdAt,
                    operationFragment.result,
                    operationFragment.params,
                    operationFragment.outdated,
                    operationFragment.seen,
                )
            },
        )
    }
}
