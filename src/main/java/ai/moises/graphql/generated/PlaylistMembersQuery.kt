package ai.moises.graphql.generated

import I6.f
import ai.moises.analytics.AnalyticsUtils
import ai.moises.graphql.generated.adapter.PlaylistMembersQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.PlaylistMembersQuery_VariablesAdapter
import ai.moises.graphql.generated.selections.PlaylistMembersQuerySelections
import ai.moises.graphql.generated.type.Query
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.T
import com.apollographql.apollo3.api.U_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.k_2
import java.util.ArrayList
import oa.MsC.iZjX

/**
 * Members of one playlist, keyed by its id. That id is the only state, so it alone decides
 * equality and hashing.
 */
class PlaylistMembersQuery(
  val id: String
) : U_2 {
  override fun name(): String = OPERATION_NAME

  override fun d(): String =
      OPERATION_DOCUMENT

  override fun c(): String = OPERATION_ID

  override fun b() = d_2.c(PlaylistMembersQuery_ResponseAdapter.Data, false)

  /**
   * The $id variable in the document is filled from the id property by the variables adapter.
   */
  override fun e(writer: f, customScalarAdapters: CustomScalarAdapters): Unit = PlaylistMembersQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

  override fun a(): k_2 = k_2("data", a_2.i(Query.Companion, "data", "name", "type"), emptyList(), emptyList(), PlaylistMembersQuerySelections.root)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlaylistMembersQuery) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = AnalyticsUtils.concatThree("PlaylistMembersQuery(id=", id, ")")
  companion object {
    // This id stands for exactly the text of OPERATION_DOCUMENT, so the two must be regenerated
    // together.
    const val OPERATION_ID: String = "6d3daca0493ece3131e771b61c23a725beba8d94887db85e5ea7b00771ed95e1"

    val OPERATION_DOCUMENT: String
      get() = "query PlaylistMembersQuery(\$id: ID!) { playlist(id: \$id) { id name creator { id name avatar } guests { totalCount isFull node { id avatar name } } } }"

    const val OPERATION_NAME: String = "PlaylistMembersQuery"
  }

  data class Node(
    val id: String?,
    val avatar: String?,
    val name: String?
  )

  data class Data(
    val playlist: Playlist
  ) : T

  data class Guests(
    val totalCount: Int,
    val node: ArrayList<Node>,
    val isFull: Boolean
  ) {
    /**
     * This hashes the same fields the generated equals compares, only in another order, so equal
     * values still hash equally. Because node is a list, its hash also depends on element order.
     */
    override fun hashCode(): Int {
      var result = totalCount.hashCode()
      result = 31 * result + isFull.hashCode()
      result = 31 * result + node.hashCode()
      return result
    }

    override fun toString(): String = "Guests(totalCount=$totalCount, isFull=$isFull, node=$node" + iZjX.gVqt
  }

  data class Playlist(
    val id: String,
    val name: String,
    val creator: Creator,
    val guests: Guests
  )

  data class Creator(
    val id: String,
    val name: String?,
    val avatar: String?
  )
}
