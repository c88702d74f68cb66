/*
 * Immutable member record whose hand-written equals, hashCode and toString compare, hash and print
 * all four properties, as a data class would.
 */
package ai.moises.data.model.setlistmember

class RemoteSetlistMember(val id: String, val avatarUrl: String?, val name: String?, val isCreator: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RemoteSetlistMember) return false

        if (this.id != other.id) return false

        if (this.avatarUrl != other.avatarUrl) return false

        if (this.name != other.name) return false

        return this.isCreator == other.isCreator
    }

    /**
     * Nullable avatarUrl and name hash to 0 when null, through Kotlin's hashCode on nullable
     * references.
     */
    override fun hashCode(): Int = 31 * (31 * (31 * id.hashCode() + avatarUrl.hashCode()) + name.hashCode()) + isCreator.hashCode()

    override fun toString(): String = "RemoteSetlistMember(id=$id, avatarUrl=$avatarUrl, name=$name, isCreator=$isCreator)"
}
