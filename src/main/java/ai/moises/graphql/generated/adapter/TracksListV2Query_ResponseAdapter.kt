/*
 * Converts TracksListV2Query responses between JSON and typed objects along the path Data,
 * tracksV2, the list of edges, and each node. Each level reads its fields with a selectName loop
 * and builds its model once the loop ends, and !! makes every field at these levels required. Node
 * reads only __typename, rewinds, and parses the rest of the node through the shared TrackFragment
 * adapter, so each node carries the full track fragment. toJson follows the same nesting.
 */
package ai.moises.graphql.generated.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


import ai.moises.graphql.generated.TracksListV2Query
import ai.moises.graphql.generated.fragment.TrackFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.google.zxing.qrcode.decoder.pk.WAgHBKvGVSwhL

object TracksListV2Query_ResponseAdapter {
  public object Data : Adapter<TracksListV2Query.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("tracksV2")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TracksListV2Query.Data {
      var tracksV2: TracksListV2Query.TracksV2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> { tracksV2 = TracksV2.obj(false).fromJson(reader,
              customScalarAdapters) }
          else -> break
        }
      }
      return TracksListV2Query.Data(
        tracksV2 = tracksV2!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TracksListV2Query.Data,
    ) {
      writer.name("tracksV2")
      TracksV2.obj(false).toJson(writer, customScalarAdapters, value.tracksV2)
    }
  }

  public object TracksV2 : Adapter<TracksListV2Query.TracksV2> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TracksListV2Query.TracksV2 {
      var edges: List<TracksListV2Query.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() is not wrapped in nullable(), so a JSON null for edges fails when the list
          // adapter begins the array. Each element is read through Edge, which consumes that
          // element's braces.
          0 -> { edges = Edge.obj(false).list().fromJson(reader,
              customScalarAdapters) }
          else -> break
        }
      }
      // A missing edges key leaves edges null and the !! throws, while an empty array yields an
      // empty list.
      return TracksListV2Query.TracksV2(
        edges = edges!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TracksListV2Query.TracksV2,
    ) {
      writer.name(WAgHBKvGVSwhL.CiVOUpDFo)
      Edge.obj(false).list().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  public object Edge : Adapter<TracksListV2Query.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TracksListV2Query.Edge {
      var node: TracksListV2Query.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only node uses obj(true). Buffering each node lets Node.fromJson rewind to its start,
          // while the outer levels stream without buffering.
          0 -> { node = Node.obj(true).fromJson(reader, customScalarAdapters) }
          else -> break
        }
      }
      return TracksListV2Query.Edge(
        node = node!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TracksListV2Query.Edge,
    ) {
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  public object Node : Adapter<TracksListV2Query.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TracksListV2Query.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> { __typename = StringAdapter.fromJson(reader, customScalarAdapters) }
          else -> break
        }
      }
      // After the loop has taken __typename, rewind() goes back to the start of the buffered node,
      // so TrackFragment reads every field from the beginning, __typename included.
      reader.rewind()
      val trackFragment = TrackFragmentImpl_ResponseAdapter.TrackFragment.fromJson(reader,
          customScalarAdapters)
      return TracksListV2Query.Node(
        __typename = __typename!!,
        trackFragment = trackFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TracksListV2Query.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter is called without obj(), so it writes its fields after __typename
      // inside the node object that Node.obj(true) has already opened.
      TrackFragmentImpl_ResponseAdapter.TrackFragment.toJson(writer, customScalarAdapters,
          value.trackFragment)
    }
  }
}
