/*
 * Converts the campaign query response between JSON and CampaignQuery.Data, whose single campaign
 * may be null. Data.fromJson hands the campaign object to Campaign.fromJson through a nullable
 * wrapper, so a JSON null gives Data with campaign = null instead of an error. Campaign requires
 * id and name but accepts a missing or null metadata object and eligiblePlans list.
 */
package ai.moises.graphql.generated.adapter

import app.graphql.adapters.ScalarAdapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.CampaignQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.google.zxing.qrcode.decoder.pk.WAgHBKvGVSwhL
import org.json.JSONObject

object CampaignQuery_ResponseAdapter {

  object Data : Adapter<CampaignQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "campaign"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CampaignQuery.Data {
      var _campaign: CampaignQuery.Campaign? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() passes a JSON null through as null. An absent campaign field also leaves
          // the variable null, and no !! checks it below.
          0 -> _campaign = Campaign.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CampaignQuery.Data(
        campaign = _campaign
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CampaignQuery.Data) {
      writer.name("campaign")
      Campaign.obj().nullable().toJson(writer, customScalarAdapters, value.campaign)
    }
  }

  object Campaign : Adapter<CampaignQuery.Campaign> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "metadata",
      "eligiblePlans"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CampaignQuery.Campaign {
      var _id: String? = null
      var _name: String? = null
      var _metadata: JSONObject? = null
      var _eligiblePlans: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _metadata = ScalarAdapters.JsonAdapter.nullable().fromJson(reader, customScalarAdapters)
          // eligiblePlans may be null as a whole, but each element is read with the non-null
          // StringAdapter, so a null entry inside the array makes the read fail.
          3 -> _eligiblePlans = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id and name are forced with !!, while metadata and eligiblePlans stay null when they
      // are missing.
      return CampaignQuery.Campaign(
        id = _id!!,
        name = _name!!,
        metadata = _metadata,
        eligiblePlans = _eligiblePlans
      )
    }

    /**
     * Nullable values are written as JSON null rather than left out, so every field name appears
     * in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CampaignQuery.Campaign) {
      writer.name(WAgHBKvGVSwhL.uNLKuH)
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("metadata")
      ScalarAdapters.JsonAdapter.nullable().toJson(writer, customScalarAdapters, value.metadata)
      writer.name("eligiblePlans")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.eligiblePlans)
    }
  }
}
