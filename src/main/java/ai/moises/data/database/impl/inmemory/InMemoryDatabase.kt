/*
 * Declares the Room database whose single accessor returns the upload source.
 */
package ai.moises.data.database.impl.inmemory

import androidx.room.RoomDatabase
import ai.moises.data.database.impl.inmemory.database.InMemoryUploadSource

abstract class InMemoryDatabase : RoomDatabase() {
    abstract fun uploadDao(): InMemoryUploadSource
}
