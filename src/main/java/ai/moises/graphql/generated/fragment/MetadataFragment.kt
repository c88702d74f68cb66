/*
 * Holds the id and key strings read for a Metadata fragment; neither may be null.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.Fragment

data class MetadataFragment(
  val id: String,
  val key: String,
) : Fragment.Data
