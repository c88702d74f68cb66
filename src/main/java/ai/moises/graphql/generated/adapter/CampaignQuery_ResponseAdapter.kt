package ai.moises.graphql.generated.adapter

import json.JsonReader
import json.JsonWriter
import ai.moises.graphql.generated.CampaignQuery
import adapters.GetSelectedSectionsInteractorImpl
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.google.zxing.qrcode.decoder.pk.WAgHBKvGVSwhL
import org.json.JSONObject

/**
 * Response adapters for CampaignQuery. Only id and name are required; everything else may be null.
 */
object CampaignQuery_ResponseAdapter {

  object Data : Adapter<CampaignQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "campaign"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CampaignQuery.Data {
      var _campaign: CampaignQuery.Campaign? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // campaign is nullable, so a JSON null gives a Data with no campaign rather than an
          // error.
          0 -> _campaign = Adapters.nullable(Adapters.obj(Campaign)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CampaignQuery.Data(
        campaign = _campaign
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CampaignQuery.Data) {
      writer.name("campaign")
      Adapters.nullable(Adapters.obj(Campaign)).toJson(writer, customScalarAdapters, value.campaign)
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
        // Indices follow the order of RESPONSE_NAMES. Any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _metadata = Adapters.nullable(GetSelectedSectionsInteractorImpl.settingsService).fromJson(reader, customScalarAdapters)
          3 -> _eligiblePlans = Adapters.nullable(Adapters.list(Adapters.StringAdapter)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id or name throws NullPointerException. metadata and eligiblePlans stay null
      // when absent or null.
      return CampaignQuery.Campaign(
        id = _id!!,
        name = _name!!,
        metadata = _metadata,
        eligiblePlans = _eligiblePlans
      )
    }

    /**
     * Every field is written, with null for empty optional values, so the output always has all
     * four keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CampaignQuery.Campaign) {
      writer.name(WAgHBKvGVSwhL.uNLKuH)
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("metadata")
      Adapters.nullable(GetSelectedSectionsInteractorImpl.settingsService).toJson(writer, customScalarAdapters, value.metadata)
      writer.name("eligiblePlans")
      Adapters.nullable(Adapters.list(Adapters.StringAdapter)).toJson(writer, customScalarAdapters, value.eligiblePlans)
    }
  }
}
