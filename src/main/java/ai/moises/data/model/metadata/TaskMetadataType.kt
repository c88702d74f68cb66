/*
 * Enumerates task metadata kinds, each with its string identifier in value.
 */
package ai.moises.data.model.metadata

public enum class TaskMetadataType(
  public val `value`: String,
) {
  Lyrics("lyrics"),
  Sections("sections"),
}
