/*
 * Describes one GraphQL query for Apollo: its id, text and name, an adapter that turns the JSON
 * response into the nested Data classes, and the selection tree of the response root. Apollo calls
 * adapter() to parse a response and rootField() for its shape, and serializeVariables writes
 * nothing because the query takes no variables. The data classes mirror the query text field for
 * field, so a field added to OPERATION_DOCUMENT needs a matching property here and in
 * UserDetailsQuery_ResponseAdapter.
 */
package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.UserDetailsQuery_ResponseAdapter
import ai.moises.graphql.generated.fragment.UserPreferencesFragment
import ai.moises.graphql.generated.selections.UserDetailsQuerySelections
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date
import org.json.JSONObject

/**
 * The signed-in user's account: profile, subscription, pending actions, preferences, feature flags
 * and groups. The query has no variables, so every instance is equal.
 */
class UserDetailsQuery : com.apollographql.apollo3.api.Query<UserDetailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes no fields, since the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * obj() wraps the Data adapter so that it reads and writes a whole JSON object; a new wrapper is
   * built on each call.
   */
  override fun adapter(): Adapter<Data> = UserDetailsQuery_ResponseAdapter.Data.obj()

  /**
   * Each call builds a fresh field named data, of the root Query type, with the selections that
   * mirror the query text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = Query.type)
    .selections(UserDetailsQuerySelections.root)
    .build()

  /**
   * Only the class is compared, so any two instances are equal and other query types stay apart;
   * hashCode hashes the class alone to match.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val user: User?,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * id is the only property that can't be null; every other field of the user may be missing or
   * null.
   */
  data class User(
    val id: String,
    val name: String?,
    val email: Any?,
    val emailVerified: Boolean?,
    val profilePictureUrl: String?,
    val subscription: Subscription?,
    val actionNeeded: ActionNeeded?,
    val preferences: Preferences?,
    val featureFlags: JSONObject?,
    val createdAt: Date?,
    val shouldIdentifyOnCIO: Boolean?,
    val groups: List<Group?>?,
  )

  data class Subscription(
    val isPremium: Boolean?,
    val isPro: Boolean?,
    val currentMonthlyUsage: Int?,
    val details: Details?,
    val subscriptionType: String?,
  )

  data class Details(
    val providerGateway: String?,
    val providerName: String?,
    val planCycle: String?,
  )

  data class ActionNeeded(
    val hasTermsToAccept: Boolean?,
  )

  /**
   * Pairs the object's __typename with the fields of the spread UserPreferencesFragment, matching
   * preferences { __typename ...UserPreferencesFragment } in the query text.
   */
  data class Preferences(
    val __typename: String,
    val userPreferencesFragment: UserPreferencesFragment,
  )

  /**
   * Unlike most types here, every group field is non-null; only the groups list and its elements
   * may be null.
   */
  data class Group(
    val id: String,
    val plan: String,
    val isOwner: Boolean,
    val owner: Owner,
    val isPending: Boolean,
  )

  data class Owner(
    val name: String?,
    val email: String,
  )

  companion object {
    const val OPERATION_ID: String = "fb7cc7bbe3eb6d234cd813690e928d7d70cf03378a4323876441ff2b2533139e"

    /**
     * A getter that returns the same literal on each access. The UserPreferencesFragment
     * definition follows the query because the preferences selection spreads it.
     */
    val OPERATION_DOCUMENT: String
      get() = "query UserDetailsQuery { user { id name email emailVerified profilePictureUrl subscription { isPremium isPro currentMonthlyUsage details { providerGateway providerName planCycle } subscriptionType } actionNeeded { hasTermsToAccept } preferences { __typename ...UserPreferencesFragment } featureFlags createdAt shouldIdentifyOnCIO groups { id plan isOwner owner { name email } isPending } } }  fragment UserPreferencesFragment on UserPref { communication { activity { push email } updates { push email } collaboration { push email } } demoPlaylist { hideFromLibrary } chordSkillLevel }"

    const val OPERATION_NAME: String = "UserDetailsQuery"
  }
}
