/*
 * Models a lyrics operation within the sealed Operation family, adding the lyrics location and
 * language to the shared status and ownership fields.
 */
package ai.moises.data.model.operations

import ai.moises.data.model.LyricsPath
import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Listed in supportedOperations but not in cacheableOperations; createdAt, lyricsPath and language
 * may each be null.
 */
@Parcelize
data class LyricsOperation(
    override val id: String,
    override val name: String,
    override val status: OperationStatus?,
    val createdAt: Date?,
    override val outdated: Boolean,
    override val outdatedReason: OperationOutdatedReason?,
    override val isOwner: Boolean,
    val lyricsPath: LyricsPath?,
    val language: String?,
) : Operation
