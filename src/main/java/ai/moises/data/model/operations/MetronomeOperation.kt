/*
 * Models a metronome operation within the sealed Operation family, carrying its tracks alongside
 * the shared status and ownership fields.
 */
package ai.moises.data.model.operations

import ai.moises.data.model.MetronomeTrack
import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Listed in both cacheableOperations and supportedOperations; a null metronomeTracks value is
 * distinct from an empty list.
 */
@Parcelize
data class MetronomeOperation(
    override val id: String,
    override val name: String,
    override val status: OperationStatus?,
    override val outdated: Boolean,
    override val outdatedReason: OperationOutdatedReason?,
    override val isOwner: Boolean,
    val createdAt: Date?,
    val metronomeTracks: List<MetronomeTrack>?,
) : Operation
