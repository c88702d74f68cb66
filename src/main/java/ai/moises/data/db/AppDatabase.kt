/*
 * Declares the database's entry points as one abstract accessor per data access object, which the
 * generated subclass fills in. Callers get every DAO through these methods instead of building
 * one, so each database instance hands out its own set.
 */
package ai.moises.data.db

import ai.moises.data.dao.ChordsDao
import ai.moises.data.dao.FeatureAnnouncementDao
import ai.moises.data.dao.NotificationMessageDao
import ai.moises.data.dao.OperationsDao
import ai.moises.data.dao.RecentContactDao
import ai.moises.data.dao.SectionDAO
import ai.moises.data.dao.SetlistDao
import ai.moises.data.dao.SetlistMemberDao
import ai.moises.data.dao.SetlistNotificationMessageDao
import ai.moises.data.dao.TaskNoteRelationLoader
import ai.moises.data.dao.TaskNotesDao

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun setlistDao(): SetlistDao
    abstract fun chordsDao(): ChordsDao
    abstract fun sectionDao(): SectionDAO
    abstract fun notificationMessageDao(): NotificationMessageDao
    abstract fun setlistNotificationMessageDao(): SetlistNotificationMessageDao
    abstract fun featureAnnouncementDao(): FeatureAnnouncementDao
    abstract fun taskNotesDao(): TaskNoteRelationLoader
    abstract fun operationsDao(): OperationsDao
    abstract fun setlistMemberDao(): SetlistMemberDao
    abstract fun recentContactDao(): RecentContactDao
}
