/*
 * Holds release data: an id, a show flag, a version, an optional list of per-language translation
 * texts and optional image names or paths at three sizes.
 */
package ai.moises.graphql.generated.fragment

import com.apollographql.apollo3.api.Fragment
import i2.HVB.XCPpqDuf

public data class ReleasesFragment(
  public val id: String,
  public val show: Boolean,
  public val translations: List<Translation>?,
  public val images: Images?,
  public val version: String,
) : Fragment.Data {
  public data class Translation(
    public val lang: String,
    public val title: String,
    public val description: String,
    public val acknowledgeLabel: String,
    public val launchLabel: String,
  )

  public data class Images(
    public val size1x: String,
    public val size2x: String,
    public val size3x: String,
  ) {
    /**
     * This builds the same prefix a data class toString would, but the closing text comes from
     * XCPpqDuf.akSIcnGwdDsiQ rather than a literal.
     */
    public override fun toString(): String =
      "Images(size1x=" + size1x + ", size2x=" + size2x + ", size3x=" + size3x + XCPpqDuf.akSIcnGwdDsiQ
  }
}
