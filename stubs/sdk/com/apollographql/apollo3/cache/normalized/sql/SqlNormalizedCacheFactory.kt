// Stand-in for apollo3's SqlNormalizedCacheFactory, whose Android artifact
// (apollo-normalized-cache-sqlite-android) Maven Central does not serve: keeps the normalized
// records in the app's SQLite database file [name], one row per record key, as JSON.
package com.apollographql.apollo3.cache.normalized.sql

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.apollographql.apollo3.annotations.ApolloInternal
import com.apollographql.apollo3.cache.normalized.api.ApolloCacheHeaders
import com.apollographql.apollo3.cache.normalized.api.CacheHeaders
import com.apollographql.apollo3.cache.normalized.api.CacheKey
import com.apollographql.apollo3.cache.normalized.api.NormalizedCache
import com.apollographql.apollo3.cache.normalized.api.NormalizedCacheFactory
import com.apollographql.apollo3.cache.normalized.api.Record
import com.apollographql.apollo3.cache.normalized.api.internal.JsonRecordSerializer
import kotlin.reflect.KClass

class SqlNormalizedCacheFactory(
    private val context: Context,
    private val name: String? = "apollo.db"
) : NormalizedCacheFactory() {
    override fun create(): NormalizedCache = SqlNormalizedCache(
        object : SQLiteOpenHelper(context, name, null, 1) {
            // Each of the app's Apollo managers (the component's, and the one the user repository
            // builds at the start) opens this file: when both first write at once, both helpers
            // find it new, and the second creation must find the table there.
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS records (key TEXT NOT NULL PRIMARY KEY, record TEXT NOT NULL)")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
    )
}

@OptIn(ApolloInternal::class)
private class SqlNormalizedCache(private val db: SQLiteDatabase) : NormalizedCache() {

    private fun select(key: String): Record? =
        db.rawQuery("SELECT record FROM records WHERE key = ?", arrayOf(key)).use {
            if (it.moveToFirst()) JsonRecordSerializer.deserialize(key, it.getString(0)) else null
        }

    private fun write(record: Record) {
        db.insertWithOnConflict("records", null, ContentValues().apply {
            put("key", record.key)
            put("record", JsonRecordSerializer.serialize(record))
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    override fun loadRecord(key: String, cacheHeaders: CacheHeaders): Record? =
        (select(key) ?: nextCache?.loadRecord(key, cacheHeaders))?.also {
            if (cacheHeaders.hasHeader(ApolloCacheHeaders.EVICT_AFTER_READ)) remove(CacheKey(key), false)
        }

    override fun loadRecords(keys: Collection<String>, cacheHeaders: CacheHeaders): Collection<Record> =
        keys.mapNotNull { loadRecord(it, cacheHeaders) }

    override fun merge(record: Record, cacheHeaders: CacheHeaders): Set<String> {
        if (cacheHeaders.hasHeader(ApolloCacheHeaders.DO_NOT_STORE)) return emptySet()
        val existing = select(record.key)
        val changed = if (existing == null) {
            write(record)
            record.fieldKeys()
        } else {
            val (merged, changedKeys) = existing.mergeWith(record)
            if (changedKeys.isNotEmpty()) write(merged)
            changedKeys
        }
        return changed + nextCache?.merge(record, cacheHeaders).orEmpty()
    }

    override fun merge(records: Collection<Record>, cacheHeaders: CacheHeaders): Set<String> {
        db.beginTransaction()
        try {
            val changed = records.flatMap { merge(it, cacheHeaders) }.toSet()
            db.setTransactionSuccessful()
            return changed
        } finally {
            db.endTransaction()
        }
    }

    override fun clearAll() {
        nextCache?.clearAll()
        db.delete("records", null, null)
    }

    override fun remove(cacheKey: CacheKey, cascade: Boolean): Boolean {
        val record = select(cacheKey.key)
        if (record != null && cascade) record.referencedFields().forEach { remove(it, true) }
        val removedHere = db.delete("records", "key = ?", arrayOf(cacheKey.key)) > 0
        return (nextCache?.remove(cacheKey, cascade) ?: false) || removedHere
    }

    /**
     * [pattern] is a SQL LIKE pattern, as in Apollo's own SQL cache.
     */
    override fun remove(pattern: String): Int =
        db.delete("records", "key LIKE ? ESCAPE '\\'", arrayOf(pattern)) + (nextCache?.remove(pattern) ?: 0)

    override fun dump(): Map<KClass<*>, Map<String, Record>> {
        val records = db.rawQuery("SELECT key, record FROM records", null).use {
            buildMap {
                while (it.moveToNext()) put(it.getString(0), JsonRecordSerializer.deserialize(it.getString(0), it.getString(1)))
            }
        }
        return mapOf(this::class to records) + nextCache?.dump().orEmpty()
    }
}
