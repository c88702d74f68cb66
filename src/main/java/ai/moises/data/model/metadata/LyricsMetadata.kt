/*
 * Wraps lyrics lines as task metadata; equality and hashing combine a fixed Lyrics type tag with
 * the item list.
 */
package ai.moises.data.model.metadata

import ai.moises.data.model.LyricsLine

public class LyricsMetadata internal constructor(
  public val items: List<LyricsLine>,
) : TaskMetadata {
  /**
   * The tag is the same for every instance, so equality effectively depends on items alone, though
   * the tag still feeds the hash.
   */
  private val metadataType: TaskMetadataType = TaskMetadataType.Lyrics

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LyricsMetadata) return false

    if (metadataType != other.metadataType) return false
    if (items != other.items) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = metadataType.hashCode()
    result = 31 * result + items.hashCode()
    return result
  }

  public override fun toString(): String = "LyricsMetadata(metadataType=$metadataType, items=$items)"
}
