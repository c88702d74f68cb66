package ai.moises.graphql.generated.adapter

import I6.e_2
import I6.f

import ai.moises.graphql.generated.LoadJsonQuery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

import json.JSONObjectAdapter

import org.json.JSONObject

/**
 * Reads and writes the single loadJson field of LoadJsonQuery.Data through JSONObjectAdapter, in
 * both directions.
 */
public object LoadJsonQuery_ResponseAdapter {
  public object Data : Adapter<LoadJsonQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("loadJson")

    override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters): LoadJsonQuery.Data {
      var loadJson: JSONObject? = null
      // The loop ends on any H0 result other than 0; a repeated loadJson key overwrites the
      // earlier value.
      while (true) {
        when (reader.H0(RESPONSE_NAMES)) {
          0 -> loadJson = JSONObjectAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws NullPointerException when no loadJson key was matched.
      return LoadJsonQuery.Data(
        loadJson = loadJson!!
      )
    }

    override fun toJson(
      writer: f,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoadJsonQuery.Data,
    ) {
      writer.Q0("loadJson")
      JSONObjectAdapter.toJson(writer, customScalarAdapters, value.loadJson)
    }
  }
}
