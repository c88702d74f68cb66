/*
 * Member record with a numeric id plus memberId, and a non-null name and avatar; hand-written
 * equality and hashing cover all five properties, and withName yields a renamed copy.
 */
package ai.moises.data.model.setlistmember

import io.customer.sdk.queue.taskdata.CSA.uWAcBGbNgLZH

class SetlistMember(val id: Long, val memberId: String, val name: String, val avatarUrl: String, val isCreator: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SetlistMember) return false

        // Because id is compared first, two entries that share a memberId but differ in id are
        // unequal.
        if (this.id != other.id) return false

        if (this.memberId != other.memberId) return false

        if (this.name != other.name) return false

        if (this.avatarUrl != other.avatarUrl) return false

        return this.isCreator == other.isCreator
    }

    override fun hashCode(): Int =
        31 *
            (
                31 *
                    (31 * (31 * id.hashCode() + memberId.hashCode()) + name.hashCode()) +
                    avatarUrl.hashCode()
            ) +
            isCreator.hashCode()

    override fun toString(): String =
        "SetlistMember(id=$id${uWAcBGbNgLZH.zjAWivCUpnYKfVj}$memberId, name=$name, avatarUrl=$avatarUrl, isCreator=$isCreator)"

    companion object {
        /**
         * As a companion-scoped extension, withName must be imported before callers outside this
         * class can use it.
         */
        fun SetlistMember.withName(name: String): SetlistMember =
            SetlistMember(
                id = this.id,
                memberId = this.memberId,
                name = name,
                avatarUrl = this.avatarUrl,
                isCreator = this.isCreator,
            )
    }
}
