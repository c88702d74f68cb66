package ai.moises.data.database.impl.inmemory

import K7.b_2
import androidx.room.g
import androidx.room.n_2
import androidx.room.v_2
import x.InMemoryUploadSource
import java.util.Collections
import openhelper.InMemoryDatabaseOpenDelegate
import t5.c_2

class InMemoryDatabase_Impl : InMemoryDatabase() {
  /**
   * Built on the first uploadDao call and reused afterwards; lazy's default mode synchronizes, so
   * concurrent first calls share one instance.
   */
  private val _uploadDao: Lazy<InMemoryUploadSource> = lazy {
    InMemoryUploadSource(this)
  }

  override fun f(): n_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // No shadow tables or views; only the "uploads" table is tracked.
    return n_2(this, _shadowTablesMap, _viewTables, "uploads")
  }

  override fun g(config: g): c_2 {
    // Identity hash and legacy identity hash of the schema
    val _openCallback: v_2 = v_2(config, InMemoryDatabaseOpenDelegate(this), "17ddde4f183521b26cde08fa9f9a2aaa", "7b9fcdf92fac8db76ff3a96be4389aca")
    val _sqliteConfig: b_2 = b_2(config.a, config.b, _openCallback, false, false)
    return config.c.h(_sqliteConfig)
  }

  override fun h(map: LinkedHashMap<Class<*>, Any>): List<Any> = ArrayList()

  override fun j(): Set<Class<*>> = HashSet()

  override fun k(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // The upload source is registered with no type converters.
    _typeConvertersMap.put(InMemoryUploadSource::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun uploadDao(): InMemoryUploadSource = _uploadDao.value
}
