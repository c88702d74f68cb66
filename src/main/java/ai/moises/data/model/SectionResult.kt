/*
 * Bundles section items with two independent flags about how they were limited.
 */
package ai.moises.data.model

data class SectionResult(
  val sections: List<SectionItem>,
  val isSectionLimited: Boolean,
  val limitedByCapacity: Boolean,
)
