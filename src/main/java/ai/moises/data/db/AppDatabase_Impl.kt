/*
 * Implements the database for Room. It builds the SQLite open helper, creates each DAO on first
 * request and keeps it for the life of the instance, names the tables the invalidation tracker
 * watches, and wipes them in one transaction on clearAllTables. Migrations come from
 * getAutoMigrations as a fixed list that is rebuilt on every call.
 */
package ai.moises.data.db

import app.database.migrations.AppDatabaseCallback
import app.database.migrations.NotesDatabaseMigration

import ai.moises.data.dao.ChordsDao
import ai.moises.data.dao.ChordsDao_Impl
import ai.moises.data.dao.FeatureAnnouncementDao
import ai.moises.data.dao.FeatureAnnouncementDao_Impl
import ai.moises.data.dao.NotificationMessageDao
import ai.moises.data.dao.NotificationMessageDao_Impl
import ai.moises.data.dao.OperationsDao
import ai.moises.data.dao.OperationsDao_Impl
import ai.moises.data.dao.RecentContactDao
import ai.moises.data.dao.RecentContactDao_Impl
import ai.moises.data.dao.SectionDAO
import ai.moises.data.dao.SectionDao_Impl
import ai.moises.data.dao.SetlistDao
import ai.moises.data.dao.SetlistDao_Impl
import ai.moises.data.dao.SetlistMemberDao
import ai.moises.data.dao.SetlistMemberDao_Impl
import ai.moises.data.dao.SetlistNotificationMessageDao
import ai.moises.data.dao.SetlistNotificationMessageDao_Impl
import ai.moises.data.dao.TaskNotesDao
import ai.moises.data.dao.TaskNoteRelationLoader

import android.content.Context

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.Collections

public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is held in a Kotlin lazy, so it is built only when its accessor is first called. The
   * default lazy is synchronized, so concurrent first calls still share one instance per database.
   */
  private val _operationsDao: Lazy<OperationsDao> = lazy {
    OperationsDao_Impl(this)
  }

  private val _setlistNotificationMessageDao: Lazy<SetlistNotificationMessageDao> = lazy {
    SetlistNotificationMessageDao_Impl(this)
  }

  private val _setlistDao: Lazy<SetlistDao> = lazy {
    SetlistDao_Impl(this)
  }

  private val _setlistMemberDao: Lazy<SetlistMemberDao> = lazy {
    SetlistMemberDao_Impl(this)
  }

  private val _recentContactDao: Lazy<RecentContactDao> = lazy {
    RecentContactDao_Impl(this)
  }

  private val _taskNotesDao: Lazy<TaskNoteRelationLoader> = lazy {
    TaskNoteRelationLoader(this)
  }

  private val _sectionDao: Lazy<SectionDAO> = lazy {
    SectionDao_Impl(this)
  }

  private val _featureAnnouncementDao: Lazy<FeatureAnnouncementDao> = lazy {
    FeatureAnnouncementDao_Impl(this)
  }

  private val _notificationMessageDao: Lazy<NotificationMessageDao> = lazy {
    NotificationMessageDao_Impl(this)
  }

  private val _chordsDao: Lazy<ChordsDao> = lazy {
    ChordsDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper receives the callback and two identity hash strings. Room compares the stored
    // schema hash with these when it opens the file, and it runs migrations or fails if they
    // differ.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, AppDatabaseCallback(this), "4576fffebbc1958d4b3d3d317838ff54", "9afee4b2c7c7dfedbea3f6d4dc63e2e8")
    val _context: Context = config.context
    // The connection uses the name Room was configured with, and a null name gives an in-memory
    // database. The two false flags leave the other configuration options at their defaults.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false, false)
    // The open helper comes from whatever factory the configuration supplies, so the SQLite
    // backend is chosen by the builder rather than here.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun clearAllTables() {
    // This throws if it is called on the main thread, because deleting every row and vacuuming can
    // take a long time.
    super.assertNotMainThread()
    val _connection: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Foreign key checks are deferred until commit, so the DELETE statements can run in any
      // order without a child row blocking its parent's delete partway through.
      _connection.execSQL("PRAGMA defer_foreign_keys = TRUE")
      // Keep this list in step with the table names in createInvalidationTracker(). taskAttachments,
      // taskNotesIntroduction and taskNoteVideos have no DAO here but are still cleared.
      _connection.execSQL("DELETE FROM `section`")
      _connection.execSQL("DELETE FROM `notificationMessage`")
      _connection.execSQL("DELETE FROM `setlistNotificationMessage`")
      _connection.execSQL("DELETE FROM `setlist`")
      _connection.execSQL("DELETE FROM `setlistMember`")
      _connection.execSQL("DELETE FROM `recentContact`")
      _connection.execSQL("DELETE FROM `chords`")
      _connection.execSQL("DELETE FROM `operations`")
      _connection.execSQL("DELETE FROM `featureAnnouncement`")
      _connection.execSQL("DELETE FROM `taskNotes`")
      _connection.execSQL("DELETE FROM `taskAttachments`")
      _connection.execSQL("DELETE FROM `taskNotesIntroduction`")
      _connection.execSQL("DELETE FROM `taskNoteVideos`")
      // Only a successful pass marks the transaction for commit. If any DELETE throws,
      // endTransaction below rolls all of them back.
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A full checkpoint copies the write-ahead log into the main file before VACUUM, so the
      // freed pages can actually be reclaimed.
      _connection.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. If the caller already holds an outer one, the rows
      // are still deleted but the file is not compacted.
      if (!_connection.inTransaction()) {
        _connection.execSQL("VACUUM")
      }
    }
  }

  /**
   * No auto-migration needs a spec class, so Room is given an empty set.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _typesSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _typesSet
  }

  /**
   * Every DAO interface maps to an empty list, so none of them requires a type converter to be
   * supplied at build time.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _map: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _map.put(SectionDAO::class.java, Collections.emptyList())
    _map.put(NotificationMessageDao::class.java, Collections.emptyList())
    _map.put(SetlistDao::class.java, Collections.emptyList())
    _map.put(SetlistMemberDao::class.java, Collections.emptyList())
    _map.put(RecentContactDao::class.java, Collections.emptyList())
    _map.put(TaskNotesDao::class.java, Collections.emptyList())
    _map.put(ChordsDao::class.java, Collections.emptyList())
    _map.put(FeatureAnnouncementDao::class.java, Collections.emptyList())
    _map.put(SetlistNotificationMessageDao::class.java, Collections.emptyList())
    _map.put(OperationsDao::class.java, Collections.emptyList())
    return _map
  }

  /**
   * Each accessor returns the shared lazy value. The first call constructs the DAO with this
   * database, and later calls return that same object.
   */
  public override fun setlistDao(): SetlistDao = _setlistDao.value

  public override fun chordsDao(): ChordsDao = _chordsDao.value

  public override fun sectionDao(): SectionDAO = _sectionDao.value

  public override fun notificationMessageDao(): NotificationMessageDao =
      _notificationMessageDao.value

  public override fun setlistNotificationMessageDao(): SetlistNotificationMessageDao =
      _setlistNotificationMessageDao.value

  public override fun featureAnnouncementDao(): FeatureAnnouncementDao =
      _featureAnnouncementDao.value

  /**
   * This accessor returns a TaskNoteRelationLoader built directly from this database, not a
   * generated implementation.
   */
  public override fun taskNotesDao(): TaskNoteRelationLoader = _taskNotesDao.value

  public override fun operationsDao(): OperationsDao = _operationsDao.value

  public override fun setlistMemberDao(): SetlistMemberDao = _setlistMemberDao.value

  public override fun recentContactDao(): RecentContactDao = _recentContactDao.value

  /**
   * Lists all thirteen tables, including the three with no DAO. The same names must be cleared in
   * clearAllTables().
   */
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap(0), HashMap(0), "section", "notificationMessage", "setlistNotificationMessage", "setlist", "setlistMember", "recentContact", "chords", "operations", "featureAnnouncement", "taskNotes", "taskAttachments", "taskNotesIntroduction", "taskNoteVideos")

  /**
   * Called by AppDatabaseCallback when the database opens. The open database is kept as Room's
   * generated open callback keeps it: the invalidation tracker tells the observers of a changed
   * table only while the database reports itself open.
   */
  internal fun initInvalidationTracker(db: SupportSQLiteDatabase) {
    mDatabase = db
    // After the open database is stored, the tracker is set up on that same connection, so change
    // tracking begins only once the callback has run.
    internalInitInvalidationTracker(db)
  }

  /**
   * The map argument is not read. Each call builds a new list of nine NotesDatabaseMigration
   * objects, and Room picks the steps it needs by version.
   */
  public override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _migrations: MutableList<Migration> = mutableListOf<Migration>()
    _migrations.add(NotesDatabaseMigration(2, 3, 4))
    _migrations.add(NotesDatabaseMigration(3, 4, 5))
    _migrations.add(NotesDatabaseMigration(5, 6, 6))
    _migrations.add(NotesDatabaseMigration(6, 7, 7))
    _migrations.add(NotesDatabaseMigration(7, 8, 8))
    _migrations.add(NotesDatabaseMigration(8, 9, 9))
    _migrations.add(NotesDatabaseMigration(9, 10, 10))
    _migrations.add(NotesDatabaseMigration(10, 11, 2))
    _migrations.add(NotesDatabaseMigration(11, 12, 3))
    return _migrations
  }
}
