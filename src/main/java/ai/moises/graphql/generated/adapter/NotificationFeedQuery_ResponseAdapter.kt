/*
 * Parses and writes the response of NotificationFeedQuery, where Data holds one required
 * notificationFeed object. Data passes that object, buffered by obj(true), to the NotificationFeed
 * adapter. That adapter reads __typename, rewinds, and lets
 * NotificationFeedFragmentImpl_ResponseAdapter read the whole object into the fragment value.
 * toJson writes __typename and then the fragment fields into the same object.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.NotificationFeedQuery
import ai.moises.graphql.generated.fragment.NotificationFeedFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

public object NotificationFeedQuery_ResponseAdapter {
  public object Data : Adapter<NotificationFeedQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("notificationFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NotificationFeedQuery.Data {
      var notificationFeed: NotificationFeedQuery.NotificationFeed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> notificationFeed =
              NotificationFeed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without notificationFeed makes the !! throw a NullPointerException.
      return NotificationFeedQuery.Data(
        notificationFeed = notificationFeed!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NotificationFeedQuery.Data,
    ) {
      writer.name("notificationFeed")
      // Writing goes through obj(true) as well, so the nested object is buffered before it reaches
      // the writer.
      NotificationFeed.obj(true).toJson(writer, customScalarAdapters, value.notificationFeed)
    }
  }

  public object NotificationFeed : Adapter<NotificationFeedQuery.NotificationFeed> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NotificationFeedQuery.NotificationFeed {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment adapter needs the object from its start, so the reader is rewound after
      // __typename. This works on the buffered reader that obj(true) in Data supplies.
      reader.rewind()
      val notificationFeedFragment =
          NotificationFeedFragmentImpl_ResponseAdapter.NotificationFeedFragment.fromJson(reader,
          customScalarAdapters)

      return NotificationFeedQuery.NotificationFeed(
        __typename = __typename!!,
        notificationFeedFragment = notificationFeedFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NotificationFeedQuery.NotificationFeed,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, with
      // no field name of their own.
      NotificationFeedFragmentImpl_ResponseAdapter.NotificationFeedFragment.toJson(writer, customScalarAdapters, value.notificationFeedFragment)
    }
  }
}
