/*
 * Describes a GraphQL query that loads a playlist by invite id and returns PlaylistFragment
 * fields. These include the creator, the guests, custom visuals and a track count. The invite id
 * is required, while operationsTypes is an Optional, so an unset value is kept apart from one
 * explicitly set, even to null. In the text, that second variable appears only inside the
 * fragment, where it filters the one-item track page whose totalCount is read. The response
 * adapter parses the reply into Data holding one PlaylistInvite.
 */
package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.PlaylistInviteQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.PlaylistInviteQuery_VariablesAdapter
import ai.moises.graphql.generated.fragment.PlaylistFragment
import ai.moises.graphql.generated.selections.PlaylistInviteQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * operationsTypes defaults to Optional.absent(), so callers may build the query from an invite id
 * alone.
 */
class PlaylistInviteQuery(
  val inviteId: String,
  val operationsTypes: Optional<List<String>?> = Optional.absent(),
) : com.apollographql.apollo3.api.Query<PlaylistInviteQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = PlaylistInviteQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Wraps the Data adapter with obj so the reply is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = PlaylistInviteQuery_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = ai.moises.graphql.generated.type.Query.type,
    )
      .selections(selections = PlaylistInviteQuerySelections.__root)
      .build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The Optional is compared as a whole, so an absent operationsTypes and a present null make
    // two different queries.
    return other is PlaylistInviteQuery &&
        inviteId == other.inviteId &&
        operationsTypes == other.operationsTypes
  }

  @Suppress("MULTIPLE_NAME_SHADOWING")
  override fun hashCode(): Int {
    var result = inviteId.hashCode()
    // Folds in the Optional's own hash even when it is absent, so equal queries always hash alike:
    // with invite hash i and Optional hash o the result is i*31+o.
    result = result * 31 + operationsTypes.hashCode()
    return result
  }

  override fun toString(): String =
      "PlaylistInviteQuery(inviteId=$inviteId, operationsTypes=$operationsTypes)"

  /**
   * playlistInvite is declared non-null, so a built Data always holds one invite.
   */
  class Data(
    val playlistInvite: PlaylistInvite,
  ) : com.apollographql.apollo3.api.Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is Data) return playlistInvite == other.playlistInvite
      return false
    }

    @Suppress("MULTIPLE_NAME_SHADOWING")
    override fun hashCode(): Int {
      var result = playlistInvite.hashCode()
      return result
    }

    override fun toString(): String = "Data(playlistInvite=$playlistInvite)"
  }

  /**
   * Keeps __typename together with PlaylistFragment, and both feed equals and hashCode.
   */
  class PlaylistInvite(
    val __typename: String,
    val playlistFragment: PlaylistFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is PlaylistInvite &&
          __typename == other.__typename &&
          playlistFragment == other.playlistFragment
    }

    @Suppress("MULTIPLE_NAME_SHADOWING")
    override fun hashCode(): Int {
      // Same 31-multiplier fold as the query's own hashCode, starting from the type name.
      var result = __typename.hashCode()
      result = result * 31 + playlistFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "PlaylistInvite(__typename=$__typename, playlistFragment=$playlistFragment)"
  }

  companion object {
    const val OPERATION_ID: String =
        "961076f9ef190f7ab6079ce5a873d0d8e323c66c7dcf51ee3500b0953ba75804"

    const val OPERATION_NAME: String = "PlaylistInviteQuery"

    /**
     * The tracks field asks for offset 0 and limit 1, so totalCount carries the useful number; its
     * operationName filter is the one place ${'$'}operationsTypes is used.
     */
    val OPERATION_DOCUMENT: String =
        "query PlaylistInviteQuery(${'$'}inviteId: ID!, ${'$'}operationsTypes: [String!]) { playlistInvite(id: ${'$'}inviteId) { __typename ...PlaylistFragment } }  fragment PlaylistFragment on Playlist { id name description tracks(pagination: { offset: 0 limit: 1 } , filters: { operationName: ${'$'}operationsTypes } ) { totalCount } isGlobal isShared creator { id name } invite guests { totalCount isFull } type expireAt custom { backgroundUrl backgroundColor logo infoUrl infoTitle video { title thumbnail video duration orientation externalUrl } } viewOnly }"
  }
}
