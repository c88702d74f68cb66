/*
 * Wraps a host string as a Source built from that host and a fixed 3.
 */
package ai.moises.analytics

import source.Source

data class Remote(
    val host: String
) : Source(host, 3)
