/*
 * Converts the response data of LoadJsonQuery between JSON and a Data value that carries one JSON
 * object, loadJson. Data.fromJson reads fields until selectName returns anything but 0, and
 * Data.toJson writes that one field back under the same name.
 */
package ai.moises.graphql.generated.adapter

import app.graphql.adapters.ScalarAdapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.LoadJsonQuery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters


import org.json.JSONObject

/**
 * Reads and writes the single loadJson field of LoadJsonQuery.Data through ScalarAdapters.JsonAdapter, in
 * both directions.
 */
public object LoadJsonQuery_ResponseAdapter {
  public object Data : Adapter<LoadJsonQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("loadJson")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoadJsonQuery.Data {
      var loadJson: JSONObject? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> loadJson = ScalarAdapters.JsonAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws a NullPointerException when the response had no loadJson field, so a Data
      // value never holds a missing object.
      return LoadJsonQuery.Data(
        loadJson = loadJson!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoadJsonQuery.Data,
    ) {
      writer.name("loadJson")
      ScalarAdapters.JsonAdapter.toJson(writer, customScalarAdapters, value.loadJson)
    }
  }
}
