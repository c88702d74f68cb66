/*
 * Wraps one flag with hand-written equals, hashCode and toString; instances with the same
 * hideFromPlaylist value are equal and hash alike, as a data class would give.
 */
package ai.moises.data.model.userpreferences

class DemoPlaylistPreference(val hideFromPlaylist: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DemoPlaylistPreference) return false

        return this.hideFromPlaylist == other.hideFromPlaylist
    }

    override fun hashCode(): Int = hideFromPlaylist.hashCode()

    override fun toString(): String = "DemoPlaylistPreference(hideFromPlaylist=$hideFromPlaylist)"
}
