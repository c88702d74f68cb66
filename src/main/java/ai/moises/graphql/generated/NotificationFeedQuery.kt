/*
 * Describes a paged GraphQL query for the notification feed, filtered by read state. Its result
 * wraps NotificationFeedFragment, which carries the unread count, a next-page flag and the
 * messages. The three constructor values become the query variables: pageLimit 20 with offset 40,
 * for example, sends limit 20 and offset 40 in the pagination input. The response adapter turns
 * the reply into Data holding one non-null NotificationFeed, and each class compares by value.
 */
package ai.moises.graphql.generated

import ai.moises.graphql.generated.adapter.NotificationFeedQuery_ResponseAdapter
import ai.moises.graphql.generated.adapter.NotificationFeedQuery_VariablesAdapter
import ai.moises.graphql.generated.fragment.NotificationFeedFragment
import ai.moises.graphql.generated.selections.NotificationFeedQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import ai.moises.graphql.generated.type.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class NotificationFeedQuery(
  val pageLimit: Int,
  val offset: Int,
  val read: Boolean,
) : com.apollographql.apollo3.api.Query<NotificationFeedQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = NotificationFeedQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  override fun adapter(): Adapter<Data> =
      NotificationFeedQuery_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = ai.moises.graphql.generated.type.Query.type,
    )
      .selections(selections = NotificationFeedQuerySelections.__root)
      .build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // All three variables must match for equality, so changing the page size, the offset or the
    // read filter makes a distinct query.
    return other is NotificationFeedQuery &&
        pageLimit == other.pageLimit &&
        offset == other.offset &&
        read == other.read
  }

  @Suppress("MULTIPLE_NAME_SHADOWING")
  override fun hashCode(): Int {
    // Worked example: pageLimit 20, offset 40 and read true give (20*31+40)*31 + 1231, since true
    // hashes to 1231; that is 660*31+1231 = 21691.
    var result = pageLimit
    result = result * 31 + offset
    result = result * 31 + read.hashCode()
    return result
  }

  override fun toString(): String =
      "NotificationFeedQuery(pageLimit=$pageLimit, offset=$offset, read=$read)"

  /**
   * notificationFeed is declared non-null, so a built Data always holds a feed object.
   */
  class Data(
    val notificationFeed: NotificationFeed,
  ) : com.apollographql.apollo3.api.Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Delegates to NotificationFeed's equals, which compares the type name and the fragment.
      if (other is Data) return notificationFeed == other.notificationFeed
      return false
    }

    @Suppress("MULTIPLE_NAME_SHADOWING")
    override fun hashCode(): Int {
      var result = notificationFeed.hashCode()
      return result
    }

    override fun toString(): String = "Data(notificationFeed=$notificationFeed)"
  }

  /**
   * Pairs the returned __typename with the fragment fields; equals and hashCode both include the
   * two values.
   */
  class NotificationFeed(
    val __typename: String,
    val notificationFeedFragment: NotificationFeedFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is NotificationFeed &&
          __typename == other.__typename &&
          notificationFeedFragment == other.notificationFeedFragment
    }

    @Suppress("MULTIPLE_NAME_SHADOWING")
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + notificationFeedFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "NotificationFeed(__typename=$__typename, notificationFeedFragment=$notificationFeedFragment)"
  }

  companion object {
    const val OPERATION_ID: String =
        "ccba4ba31747e952fbec69d0330844a362a02fad63f601ef2c77d2fe2765232e"

    const val OPERATION_NAME: String = "NotificationFeedQuery"

    /**
     * The pagination and filter arguments are built as inline input objects from the variables,
     * and the fragment text follows the operation so that the spread resolves.
     */
    val OPERATION_DOCUMENT: String =
        "query NotificationFeedQuery(${'$'}pageLimit: Int!, ${'$'}offset: Int!, ${'$'}read: Boolean!) { notificationFeed(pagination: { limit: ${'$'}pageLimit offset: ${'$'}offset } , filter: { read: ${'$'}read } ) { __typename ...NotificationFeedFragment } }  fragment NotificationFeedFragment on NotificationFeedConnection { unreadCount pageInfo { hasNextPage } messages { id content sentAt lastSeenAt seen read payload } }"
  }
}
