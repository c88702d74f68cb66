/*
 * Records one upload's id, name, worker, status, progress, optional error and media source as an
 * immutable value whose equality, hash and text cover all seven fields.
 */
package upload2

import ai.moises.analytics.AnalyticsUtils
import ai.moises.business.upload.model.UploadErrorType
import ai.moises.business.upload.model.UploadMediaSource
import ai.moises.business.upload.model.UploadStatus
import java.util.UUID

internal class UploadState(

	val uploadId: Long,

	val name: String,

	val workerId: UUID,

	val status: UploadStatus,

	val progress: Int,

	val errorType: UploadErrorType?,

	val uploadMediaSource: UploadMediaSource
) {

	/**
	 * Compares fields in declaration order and returns false at the first mismatch; a null
	 * errorType on both sides still matches.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UploadState) return false
		if (uploadId != other.uploadId) return false
		if (name != other.name) return false
		if (workerId != other.workerId) return false
		if (status != other.status) return false
		if (progress != other.progress) return false
		if (errorType != other.errorType) return false
		if (uploadMediaSource != other.uploadMediaSource) return false

		return true
	}

	override fun hashCode(): Int {
		// The running value is multiplied by 31 around each added field, so field order affects
		// the hash; with uploadId 0 this line yields name.hashCode() times 31.
		var result = (name.hashCode() + uploadId.hashCode() * 31) * 31
		result = (workerId.hashCode() + result) * 31
		result = (status.hashCode() + result) * 31
		result = AnalyticsUtils.combineIntHash(progress, result, 31)
		// A null errorType adds 0 before the final multiply.
		result = (result + (errorType?.hashCode() ?: 0)) * 31
		return uploadMediaSource.hashCode() + result
	}

	override fun toString(): String {
		return "UploadState(id=$uploadId, name=$name, workerId=$workerId, status=$status, " +
			"progress=$progress, " +
			"errorType=$errorType, uploadMediaSource=$uploadMediaSource)"
	}
}
