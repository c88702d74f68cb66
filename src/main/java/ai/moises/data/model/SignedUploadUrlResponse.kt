/*
 * Response holding an ok flag plus an optional file name, signed URL and error.
 */
package ai.moises.data.model

data class SignedUploadUrlResponse(
    private var ok: Boolean,
    private var fileName: String?,
    private var signedUrl: String?,
    private var error: String?,
)
