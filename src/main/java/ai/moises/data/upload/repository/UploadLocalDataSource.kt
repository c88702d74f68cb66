package ai.moises.data.upload.repository

import ai.moises.data.database.impl.inmemory.database.UploadDaoHolder

/**
 * The upload repository's local side: the in-memory database's upload DAO holder, under the three
 * names its callers use.
 */
class UploadLocalDataSource(val database: UploadDaoHolder) {
    val uploadDataSource: UploadDaoHolder get() = database
    val storage: UploadDaoHolder get() = database
}
