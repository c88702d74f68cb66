/*
 * Implements the upload database on top of Room. createOpenHelper wraps the open delegate and the
 * schema hashes in a RoomOpenHelper and hands it to the configured SQLite factory. When the
 * database opens, the delegate passes the connection to initInvalidationTracker, which feeds the
 * tracker that createInvalidationTracker built for `uploads`. The upload source is created once,
 * on first request, and then shared.
 */
package ai.moises.data.database.impl.inmemory

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import ai.moises.data.database.impl.inmemory.database.InMemoryUploadSource
import java.util.Collections
import ai.moises.data.database.impl.inmemory.database.InMemoryDatabaseOpenDelegate
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class InMemoryDatabase_Impl : InMemoryDatabase() {
  /**
   * Built on first access and then reused; Kotlin's default lazy mode synchronizes that first
   * creation across threads.
   */
  private val _uploadDao: Lazy<InMemoryUploadSource> = lazy {
    InMemoryUploadSource(this)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // Only `uploads` is observed; the empty maps mean no shadow tables or views map their changes
    // onto it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "uploads")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Identity hash and legacy identity hash of the schema
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, InMemoryDatabaseOpenDelegate(this), "17ddde4f183521b26cde08fa9f9a2aaa", "7b9fcdf92fac8db76ff3a96be4389aca")
    // The two false flags turn off the no-backup directory and data loss on recovery.
    val _sqliteConfig: Configuration = Configuration(config.context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  /**
   * Room is told the upload source needs no type converters to be supplied.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(InMemoryUploadSource::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun uploadDao(): InMemoryUploadSource = _uploadDao.value

  /**
   * Must run off the main thread. The delete runs in a transaction, and endTransaction sits in
   * finally, so a failed delete rolls back and the transaction is never left open.
   */
  override fun clearAllTables() {
    super.assertNotMainThread()
    val _connection: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      super.beginTransaction()
      _connection.execSQL("DELETE FROM `uploads`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
    }
  }

  /** Called by InMemoryDatabaseOpenDelegate when the database opens. */
  internal fun initInvalidationTracker(db: SupportSQLiteDatabase) {
    // The open database the invalidation tracker checks (isOpenInternal) before it syncs or refreshes.
    mDatabase = db
    internalInitInvalidationTracker(db)
  }
}
