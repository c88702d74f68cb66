package ai.moises.data.database.impl.inmemory

import androidx.room.r
import x.InMemoryUploadSource

/**
 * Subclasses supply the upload source returned by uploadDao.
 */
abstract class InMemoryDatabase : r() {
    abstract fun uploadDao(): InMemoryUploadSource
}
