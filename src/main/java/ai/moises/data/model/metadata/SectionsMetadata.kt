/*
 * Wraps song sections and their update time as task metadata. Equality and hashing combine a fixed
 * Sections type tag, the section list and updatedAt.
 */
package ai.moises.data.model.metadata

import ai.moises.data.model.remote.RemoteSection
import java.util.Date

public class SectionsMetadata internal constructor(
  public val items: List<RemoteSection>,
  public val updatedAt: Date,
) : TaskMetadata {
  private val metadataType: TaskMetadataType = TaskMetadataType.Sections

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SectionsMetadata) return false

    if (metadataType != other.metadataType) return false
    if (items != other.items) return false
    // Two instances with equal sections but different update times are not equal.
    if (updatedAt != other.updatedAt) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = metadataType.hashCode()
    result = 31 * result + items.hashCode()
    result = 31 * result + updatedAt.hashCode()
    return result
  }

  public override fun toString(): String =
      "SectionsMetadata(metadataType=$metadataType, items=$items, updatedAt=$updatedAt)"
}
