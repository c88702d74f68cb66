/*
 * Keeps the given UploadRepositoryImpl for callers; every kind value, including ones other than 1
 * and 2, stores the same repository unchanged.
 */
package app.upload.callbacks

import ai.moises.data.upload.repository.UploadRepositoryImpl

class UploadRepositoryAdapter(
    uploadRepository: UploadRepositoryImpl,
    kind: Int,
) {

    @JvmField
    val uploadRepository: UploadRepositoryImpl

    init {
        when (kind) {
            1 -> this.uploadRepository = uploadRepository
            2 -> this.uploadRepository = uploadRepository
            else -> this.uploadRepository = uploadRepository
        }
    }
}
