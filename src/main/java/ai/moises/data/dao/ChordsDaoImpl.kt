/*
 * Sets up a DAO implementing SectionDao2 over one AppDatabase_Impl. Every adapter and shared
 * statement it keeps is constructed eagerly when the instance is created, and each is bound to
 * that same database.
 */
package ai.moises.data.dao

import ai.moises.data.db.AppDatabase_Impl
import roomadapters.EntityInsertionAdapter2
import roomadapters.SharedSQLiteStatement2

public class ChordsDaoImpl(
    public val database: AppDatabase_Impl
) : SectionDao2 {
     val insertionAdapter: EntityInsertionAdapter2 = EntityInsertionAdapter2(database = database, kind = 12)

     val upsertAdapter: SectionUpdateAdapter = SectionUpdateAdapter(database = database)

     val deletionAdapter: SectionLabelUpdateAdapter = SectionLabelUpdateAdapter(database = database)

     /**
      * updateQuery and clearQuery are built the same way and differ only in the kind passed, 21
      * versus 22.
      */
     val updateQuery: SharedSQLiteStatement2 = SharedSQLiteStatement2(database = database, kind = 21)

     val clearQuery: SharedSQLiteStatement2 = SharedSQLiteStatement2(database = database, kind = 22)

    init {
        // Created but not kept.
        SharedSQLiteStatement2(database = database, kind = 23)
        SharedSQLiteStatement2(database = database, kind = 24)
    }
}
