/*
 * Converts the Releases fragment between JSON and its Kotlin data classes, with one adapter object
 * for the top-level fragment and one each for its nested Images and Translation objects. Each
 * fromJson collects fields into nullable locals in whatever order the reader names them, then
 * builds the data class. Each toJson writes the fields back in a fixed order. The top-level
 * adapter hands its nested fields to the other two through the obj, list and nullable wrappers, so
 * all three share one reader or writer during a call.
 */
package ai.moises.graphql.generated.fragment

import androidx.compose.foundation.relocation.avwX.BSgcO

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ReleasesFragmentImpl_ResponseAdapter {
  object ReleasesFragment : Adapter<ai.moises.graphql.generated.fragment.ReleasesFragment> {
    /**
     * Each name's index here is the branch number that fromJson matches on, so reordering this
     * list means reordering the when branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "show",
      "translations",
      "images",
      "version"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.ReleasesFragment {
      var id: String? = null
      var show: Boolean? = null
      var translations: List<ai.moises.graphql.generated.fragment.ReleasesFragment.Translation>? = null
      var images: ai.moises.graphql.generated.fragment.ReleasesFragment.Images? = null
      var version: String? = null

      // Loops until selectName yields an index outside the listed names, which ends the object; a
      // field that appears twice keeps the last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> show = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The wrappers apply from the inside out, giving a nullable list of non-null objects: a
          // JSON null gives a null list, and each element is read by the Translation adapter.
          2 -> translations = ReleasesFragmentImpl_ResponseAdapter.Translation.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          3 -> images = ReleasesFragmentImpl_ResponseAdapter.Images.obj(false).nullable().fromJson(reader, customScalarAdapters)
          4 -> version = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, show and version are required, so if the response lacks any of them the !! throws
      // NullPointerException; translations and images stay null when absent.
      return ai.moises.graphql.generated.fragment.ReleasesFragment(
        id = id!!,
        show = show!!,
        translations = translations,
        images = images,
        version = version!!
      )
    }

    /**
     * Writes only the name and value pairs; the enclosing braces come from the obj wrapper, as
     * used by adapter() and by the nested calls here.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.ReleasesFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("show")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.show)
      writer.name("translations")
      // Mirrors the reading side: a null list is written as JSON null, and otherwise each
      // Translation is written as an object.
      ReleasesFragmentImpl_ResponseAdapter.Translation.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.translations)
      writer.name("images")
      ReleasesFragmentImpl_ResponseAdapter.Images.obj(false).nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("version")
      StringAdapter.toJson(writer, customScalarAdapters, value.version)
    }
  }

  object Images : Adapter<ai.moises.graphql.generated.fragment.ReleasesFragment.Images> {
    val RESPONSE_NAMES: List<String> = listOf(
      "size1x",
      "size2x",
      "size3x"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.ReleasesFragment.Images {
      var size1x: String? = null
      var size2x: String? = null
      var size3x: String? = null

      // Same loop as the fragment adapter: the three size fields may arrive in any order, and the
      // loop stops at the first index outside 0..2.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> size1x = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> size2x = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> size3x = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three sizes are required, so an Images object lacking any of them throws
      // NullPointerException here, even though the fragment's images field itself may be null.
      return ai.moises.graphql.generated.fragment.ReleasesFragment.Images(
        size1x = size1x!!,
        size2x = size2x!!,
        size3x = size3x!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.ReleasesFragment.Images
    ) {
      writer.name("size1x")
      StringAdapter.toJson(writer, customScalarAdapters, value.size1x)
      writer.name("size2x")
      StringAdapter.toJson(writer, customScalarAdapters, value.size2x)
      writer.name("size3x")
      StringAdapter.toJson(writer, customScalarAdapters, value.size3x)
    }
  }

  object Translation : Adapter<ai.moises.graphql.generated.fragment.ReleasesFragment.Translation> {
    /**
     * The third entry is taken from a constant rather than a literal, yet its index 2 is what
     * fromJson assigns to description.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "lang",
      "title",
      BSgcO.HfPZcvqorh,
      "acknowledgeLabel",
      "launchLabel"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ai.moises.graphql.generated.fragment.ReleasesFragment.Translation {
      var lang: String? = null
      var title: String? = null
      var description: String? = null
      var acknowledgeLabel: String? = null
      var launchLabel: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> lang = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> acknowledgeLabel = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> launchLabel = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every translation field is required, so one missing field in any list element fails the
      // whole fragment parse with NullPointerException.
      return ai.moises.graphql.generated.fragment.ReleasesFragment.Translation(
        lang = lang!!,
        title = title!!,
        description = description!!,
        acknowledgeLabel = acknowledgeLabel!!,
        launchLabel = launchLabel!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ai.moises.graphql.generated.fragment.ReleasesFragment.Translation
    ) {
      writer.name("lang")
      StringAdapter.toJson(writer, customScalarAdapters, value.lang)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("acknowledgeLabel")
      StringAdapter.toJson(writer, customScalarAdapters, value.acknowledgeLabel)
      writer.name("launchLabel")
      StringAdapter.toJson(writer, customScalarAdapters, value.launchLabel)
    }
  }
}
