/*
 * Describes a GraphQL query with no variables for the current user's profile: id, name, email and
 * its verified flag, picture URL, preferences and feature flags. A client sends the text, name and
 * id below, and adapter() decodes the reply into Data, User and Preferences. rootField() gives the
 * same fields as a selection tree rooted at "data". The preference fields come from a named
 * fragment whose definition is appended to the query text.
 */
package ai.moises.graphql.generated

import com.apollographql.apollo3.api.Adapter

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import ai.moises.graphql.generated.adapter.UserProfileQuery_ResponseAdapter
import ai.moises.graphql.generated.fragment.UserPreferencesFragment
import ai.moises.graphql.generated.selections.UserProfileQuerySelections
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import org.json.JSONObject

class UserProfileQuery() : com.apollographql.apollo3.api.Query<UserProfileQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Empty because the query takes no arguments.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = UserProfileQuery_ResponseAdapter.Data.obj()

  // Root field "data", typed by the Query schema type
  override fun rootField(): CompiledField {
    val type = Query.type
    return CompiledField.Builder(name = "data", type = type).selections(UserProfileQuerySelections.root).build()
  }

  /**
   * No state is held, so any two instances are equal and share the class hash.
   */
  override fun equals(other: Any?): kotlin.Boolean =
      other != null && other::class == UserProfileQuery::class

  override fun hashCode(): kotlin.Int = UserProfileQuery::class.hashCode()

  data class Data(
    public val user: User?,
  ): com.apollographql.apollo3.api.Query.Data

  /**
   * Only id is non-null. email is typed Any?, so its value is not narrowed to a string here, and
   * featureFlags is kept as a raw JSON object.
   */
  data class User(
    public val id: String,
    public val name: String?,
    public val email: Any?,
    public val emailVerified: Boolean?,
    public val profilePictureUrl: String?,
    public val preferences: Preferences?,
    public val featureFlags: JSONObject?,
  )

  /**
   * Keeps the concrete __typename of the preferences object beside the fragment's parsed fields,
   * so the fragment data is reached through userPreferencesFragment and not directly on this
   * class.
   */
  data class Preferences(
    public val __typename: String,
    public val userPreferencesFragment: UserPreferencesFragment,
  )

  companion object {
    const val OPERATION_NAME: String = "UserProfileQuery"

    const val OPERATION_ID: String =
        "b663eb95188a633e2a2e18f5cf34d5ee9b01b5552881a5e2f67178340c9b6166"

    /**
     * The query text spreads UserPreferencesFragment and carries its definition after the query,
     * so the server receives both in one document.
     */
    val OPERATION_DOCUMENT: String
      get() = "query UserProfileQuery { user { id name email emailVerified profilePictureUrl preferences { __typename ...UserPreferencesFragment } featureFlags } }  fragment UserPreferencesFragment on UserPref { communication { activity { push email } updates { push email } collaboration { push email } } demoPlaylist { hideFromLibrary } chordSkillLevel }"
  }
}
