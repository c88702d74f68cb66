package ai.moises.data.database.impl.inmemory.database

import x.InMemoryUploadSource

/**
 * Only wraps the upload source; it adds no behaviour of its own.
 */
class UploadDaoHolder(
    val uploadDAO: InMemoryUploadSource
)
