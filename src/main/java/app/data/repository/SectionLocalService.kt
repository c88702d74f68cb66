package app.data.repository

import ai.moises.data.db.AppDatabase
import ai.moises.data.dao.SectionDao_Impl

/** SectionLocalDataSource's way to the section table: the app database's section DAO. */
class SectionLocalService(database: AppDatabase) {
    val dao = SectionDao_Impl(database)
}
