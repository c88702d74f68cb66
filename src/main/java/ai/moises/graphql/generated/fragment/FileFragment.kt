/*
 * Holds the name and optional provider that this fragment selects on a file.
 */
package ai.moises.graphql.generated.fragment

import ai.moises.graphql.generated.type.FileProvider
import com.apollographql.apollo3.api.Fragment

public data class FileFragment(
  public val name: String,
  public val provider: FileProvider?,
) : Fragment.Data
