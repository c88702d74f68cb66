/*
 * Builds, from one database, an indexed insertion adapter and an indexed delete statement, and
 * exposes both as JVM fields for callers to run against that database.
 */
package ai.moises.data.dao

import adapters.IndexedInsertAdapter
import adapters.IndexedStatement
import ai.moises.data.db.AppDatabase_Impl

class ChordsDAO_Impl(@JvmField val database: AppDatabase_Impl) {

    @JvmField
    val chordInsertionAdapter: IndexedInsertAdapter = IndexedInsertAdapter(database, 7)

    init {
        // Created but not kept.
        IndexedStatement(database, 16)
    }

    @JvmField
    val deleteStatement: IndexedStatement = IndexedStatement(database, 17)
}
