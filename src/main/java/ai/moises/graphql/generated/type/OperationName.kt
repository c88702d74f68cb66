package ai.moises.graphql.generated.type

import com.apollographql.apollo3.api.EnumType

enum class OperationName(
  val rawValue: String,
) {
  SEPARATE_A("SEPARATE_A"),
  SEPARATE_B("SEPARATE_B"),
  SEPARATE_C("SEPARATE_C"),
  SEPARATE_D("SEPARATE_D"),
  BEATSCHORDS_A("BEATSCHORDS_A"),
  BPMDETECT_A("BPMDETECT_A"),
  LYRICS_B("LYRICS_B"),
  SEGMENTATION_C("SEGMENTATION_C"),
  /**
   * The value is not a known enum value either because a new value was added recently or because a wrong enum value was sent by the server
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("OperationName", listOf("SEPARATE_A", "SEPARATE_B", "SEPARATE_C", "SEPARATE_D", "BEATSCHORDS_A", "BPMDETECT_A", "LYRICS_B", "SEGMENTATION_C"))
  }
}
