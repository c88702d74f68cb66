/*
 * Converts the JSON of a track response to and from TrackFragment objects. The TrackFragment
 * adapter reads the seven track fields by name and hands nested values to File, Operation,
 * Metadatum and Playlist. The first three of these read only __typename, rewind, and let a
 * separate fragment adapter read the rest of the same object, while Playlist reads just its id.
 * Writing mirrors reading: each nested adapter writes __typename and then lets its fragment
 * adapter add its fields to the same JSON object.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TrackFragmentImpl_ResponseAdapter {
  object TrackFragment : Adapter<ai.moises.graphql.generated.fragment.TrackFragment> {
    /**
     * Positions in this list are the indexes selectName returns, so the when branches in fromJson
     * depend on this exact order; reordering one without the other would put values into the wrong
     * fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "file", "operations", "metadata",
        "playlists", "isDemo", "isOwner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.TrackFragment {
      // Every field starts null so the code can tell afterwards which keys were absent; if a key
      // appears twice, the later value overwrites the earlier one.
      var id: String? = null
      var file: ai.moises.graphql.generated.fragment.TrackFragment.File? = null
      var operations: List<ai.moises.graphql.generated.fragment.TrackFragment.Operation>? = null
      var metadata: List<ai.moises.graphql.generated.fragment.TrackFragment.Metadatum>? = null
      var playlists: List<ai.moises.graphql.generated.fragment.TrackFragment.Playlist>? = null
      var isDemo: Boolean? = null
      var isOwner: Boolean? = null
      while(true) {
        // Any result other than 0 to 6 ends the loop, which is how reading stops at the end of the
        // track object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object, which File.fromJson needs because it rewinds the
          // reader to read the same object twice.
          1 -> file = File.obj(true).fromJson(reader, customScalarAdapters)
          2 -> operations = Operation.obj(true).list().fromJson(reader,
              customScalarAdapters)
          3 -> metadata = Metadatum.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // Playlist never rewinds, so its objects are read unbuffered with obj(false).
          4 -> playlists = Playlist.obj(false).list().fromJson(reader, customScalarAdapters)
          5 -> isDemo = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> isOwner = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException when a required key was missing, so a response without
      // id, file, operations, playlists, isDemo or isOwner fails here; metadata alone may stay
      // null, matching its nullable() adapter.
      return ai.moises.graphql.generated.fragment.TrackFragment(
        id = id!!,
        file = file!!,
        operations = operations!!,
        metadata = metadata,
        playlists = playlists!!,
        isDemo = isDemo!!,
        isOwner = isOwner!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.TrackFragment,
    ) {
      // Keys are written in RESPONSE_NAMES order, and each value goes through the same adapter
      // chain that fromJson uses, so the output can be read back by fromJson.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("file")
      File.obj(true).toJson(writer, customScalarAdapters, value.file)
      writer.name("operations")
      Operation.obj(true).list().toJson(writer, customScalarAdapters,
          value.operations)
      writer.name("metadata")
      Metadatum.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.metadata)
      writer.name("playlists")
      Playlist.obj(false).list().toJson(writer, customScalarAdapters, value.playlists)
      writer.name("isDemo")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isDemo)
      writer.name("isOwner")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isOwner)
    }
  }

  object File : Adapter<ai.moises.graphql.generated.fragment.TrackFragment.File> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.TrackFragment.File {
      // Only __typename is picked out here; the other keys of this object are left to
      // FileFragmentImpl_ResponseAdapter.
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of this buffered object, so FileFragment.fromJson sees all
      // its keys from the beginning instead of starting where the loop above stopped.
      reader.rewind()
      val fileFragment = FileFragmentImpl_ResponseAdapter.FileFragment.fromJson(reader,
          customScalarAdapters)
      // __typename!! makes a missing __typename fail even when the fragment fields parsed.
      return ai.moises.graphql.generated.fragment.TrackFragment.File(
        __typename = __typename!!,
        fileFragment = fileFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.TrackFragment.File,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No new object is opened here, so the fragment's fields land beside __typename in the same
      // JSON object, matching how fromJson reads them from one object.
      FileFragmentImpl_ResponseAdapter.FileFragment.toJson(writer, customScalarAdapters,
          value.fileFragment)
    }
  }

  object Operation : Adapter<ai.moises.graphql.generated.fragment.TrackFragment.Operation> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.TrackFragment.Operation {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind as in File: OperationFragment.fromJson must read the whole object again from
      // its start.
      reader.rewind()
      val operationFragment = OperationFragmentImpl_ResponseAdapter.OperationFragment.fromJson(reader,
          customScalarAdapters)
      return ai.moises.graphql.generated.fragment.TrackFragment.Operation(
        __typename = __typename!!,
        operationFragment = operationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.TrackFragment.Operation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      OperationFragmentImpl_ResponseAdapter.OperationFragment.toJson(writer, customScalarAdapters,
          value.operationFragment)
    }
  }

  object Metadatum : Adapter<ai.moises.graphql.generated.fragment.TrackFragment.Metadatum> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.TrackFragment.Metadatum {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewound like File and Operation so MetadataFragment.fromJson reads the full object; the
      // metadata list itself may be null, but each element read here must carry __typename.
      reader.rewind()
      val metadataFragment =
          MetadataFragmentImpl_ResponseAdapter.MetadataFragment.fromJson(reader,
          customScalarAdapters)
      return ai.moises.graphql.generated.fragment.TrackFragment.Metadatum(
        __typename = __typename!!,
        metadataFragment = metadataFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.TrackFragment.Metadatum,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MetadataFragmentImpl_ResponseAdapter.MetadataFragment.toJson(writer, customScalarAdapters,
          value.metadataFragment)
    }
  }

  object Playlist : Adapter<ai.moises.graphql.generated.fragment.TrackFragment.Playlist> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.TrackFragment.Playlist {
      var id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id!! fails with NullPointerException if a playlist entry has no id key; no other key of
      // the entry is stored.
      return ai.moises.graphql.generated.fragment.TrackFragment.Playlist(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.TrackFragment.Playlist,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
