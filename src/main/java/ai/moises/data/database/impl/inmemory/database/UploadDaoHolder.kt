package ai.moises.data.database.impl.inmemory.database

/**
 * Only wraps the upload source; it adds no behaviour of its own.
 */
class UploadDaoHolder(
    val uploadDAO: InMemoryUploadSource
) {
    /** The name most callers give to [uploadDAO]. */
    val uploadDao: InMemoryUploadSource get() = uploadDAO
}
