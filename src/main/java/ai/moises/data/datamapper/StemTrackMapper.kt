/*
 * Builds StemTrack objects from an operation's result JSON. getStemTracks finds the files object
 * and skips keys ending in HighRes. Each remaining key is matched to a TrackRole by its alternate
 * names, and a standard and a high-res URL are read for it. Both URLs are passed with
 * ApiEndpoints.downloadUrl to AnalyticsUtils.concatTwo. The result is null when no result, no
 * files object or no usable track is found.
 */
package ai.moises.data.datamapper

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.ApiEndpoints
import ai.moises.data.model.StemTrack
import ai.moises.data.model.TrackRole
import ai.moises.data.model.TrackType
import ai.moises.data.model.operations.OperationDTO
import android.os.Bundle
import org.json.JSONObject

object StemTrackMapper : DataMapper<OperationDTO, List<StemTrack>?> {

    /**
     * Roles in this list use the standard URL as their high-res URL instead of reading a HighRes
     * key.
     */
    val lessRoles: List<TrackRole> =
        listOf(TrackRole.Drumless, TrackRole.Otherless, TrackRole.Bassless)

    override fun map(bundle: Bundle?, data: OperationDTO): List<StemTrack>? {
        return getStemTracks(data, bundle)
    }

    fun getStemTracks(data: OperationDTO, bundle: Bundle?): List<StemTrack>? =
        data.result?.let { result ->
            val filesKey = bundle?.getString("FILES_KEY_EXTRA", "files") ?: "files"
            // A result without the files key, or whose value there is not a JSON object, yields
            // null.
            val files = try {
                if (result.has(filesKey)) result.get(filesKey) as? JSONObject else null
            } catch (e: Exception) {
                null
            } ?: return null

            val taskId = data.taskId
            val operationId = data.id

            // High-res entries are read through their base key
            val keys = files.keys()
                .asSequence()
                .filter { key ->
                    !key.endsWith("HighRes")
                }
                .toList()

            val trackTypeByRole: Map<TrackRole, TrackType?> = TrackType.valuesByRole

            // A HighRes key is read only through its base key. {"vocals": "a", "vocalsHighRes":
            // "b"} yields one vocals track, and a HighRes key with no base key yields none.
            keys.mapNotNull { key ->
                val role: TrackRole? = TrackRole.entries
                    .firstOrNull { roleEntry -> roleEntry.alternateNames.contains(key) }

                // Blank or non-string values count as missing.
                val stdUrl = try {
                    if (files.has(key)) files.get(key) as? String else null
                } catch (e: Exception) {
                    null
                }?.takeIf { it.isNotBlank() }

                val hiResKey = key + "HighRes"

                val hiResUrl =
                    if (role == null || !lessRoles.contains(role)) {
                        try {
                            if (files.has(hiResKey)) files.get(hiResKey) as? String else null
                        } catch (e: Exception) {
                            null
                        }?.takeIf { it.isNotBlank() }
                    } else {
                        stdUrl
                    }

                // If both are missing, skip item
                if (stdUrl == null && hiResUrl == null) return@mapNotNull null

                // Roles without a known type fall back to an unknown type named after the key
                val type: TrackType =
                    role?.let { trackTypeByRole[it] }
                        ?: TrackType.Unknown(key)

                // A missing URL is stored as an empty string rather than null.
                StemTrack(
                    taskId = taskId,
                    operationId = operationId,
                    type = type,
                    audioUrl = stdUrl?.let {
                        AnalyticsUtils.concatTwo(ApiEndpoints.downloadUrl, it)
                    } ?: "",
                    audioUrlHighRes = hiResUrl?.let {
                        AnalyticsUtils.concatTwo(ApiEndpoints.downloadUrl, it)
                    } ?: "",
                    role = role,
                )
            }.takeIf { it.isNotEmpty() }
        }
}
