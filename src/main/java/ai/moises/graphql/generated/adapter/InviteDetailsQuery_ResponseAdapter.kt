/*
 * Converts the invite-details query response between JSON and Kotlin objects. Data wraps an
 * optional InviteDetails, which holds a group id, an Owner, a plan and an ownership flag, and
 * Owner holds a name and an email. Each fromJson uses the same selectName loop. Only inviteDetails
 * and the owner's name may be null; every other field is required and makes !! throw
 * NullPointerException when its key is missing.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import ai.moises.graphql.generated.InviteDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object InviteDetailsQuery_ResponseAdapter {
  object Data : Adapter<InviteDetailsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("inviteDetails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteDetailsQuery.Data {
      var _inviteDetails: InviteDetailsQuery.InviteDetails? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null InviteDetails instead of an error.
          0 -> _inviteDetails = InviteDetailsQuery_ResponseAdapter.InviteDetails.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no !! here, so an absent inviteDetails key also produces Data with a null value.
      return InviteDetailsQuery.Data(
        inviteDetails = _inviteDetails
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteDetailsQuery.Data) {
      writer.name("inviteDetails")
      InviteDetailsQuery_ResponseAdapter.InviteDetails.obj(false).nullable().toJson(writer, customScalarAdapters, value.inviteDetails)
    }
  }

  object InviteDetails : Adapter<InviteDetailsQuery.InviteDetails> {
    /**
     * Indices 0 to 3 of this list are the branch numbers used in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("groupId", "owner", "plan", "isOwner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteDetailsQuery.InviteDetails {
      var _groupId: String? = null
      var _owner: InviteDetailsQuery.Owner? = null
      var _plan: String? = null
      var _isOwner: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _groupId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _owner = InviteDetailsQuery_ResponseAdapter.Owner.obj(false).fromJson(reader, customScalarAdapters)
          2 -> _plan = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isOwner = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required, so a response missing any one of them throws here.
      val groupId__ = _groupId!!
      val owner__ = _owner!!
      val plan__ = _plan!!
      val isOwner__ = _isOwner!!
      return InviteDetailsQuery.InviteDetails(
        groupId = groupId__,
        owner = owner__,
        plan = plan__,
        isOwner = isOwner__
      )
    }

    /**
     * Keys are always written in this fixed order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteDetailsQuery.InviteDetails) {
      writer.name("groupId")
      StringAdapter.toJson(writer, customScalarAdapters, value.groupId)
      writer.name("owner")
      InviteDetailsQuery_ResponseAdapter.Owner.obj(false).toJson(writer, customScalarAdapters, value.owner)
      writer.name("plan")
      StringAdapter.toJson(writer, customScalarAdapters, value.plan)
      writer.name("isOwner")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isOwner)
    }
  }

  object Owner : Adapter<InviteDetailsQuery.Owner> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteDetailsQuery.Owner {
      var _name: String? = null
      var _email: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null for name, and an absent name key also leaves
          // it null.
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _email = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only email is required on Owner.
      val email__ = _email!!
      return InviteDetailsQuery.Owner(
        name = _name,
        email = email__
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteDetailsQuery.Owner) {
      writer.name("name")
      // A null name is still written, as the "name" key with a JSON null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("email")
      StringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }
}
