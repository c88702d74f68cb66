/*
 * Holds a contact as received remotely, with a string id and a nullable avatarUrl.
 */
package ai.moises.data.model.recentcontact

import kotlin.internal.gLaM.hSVRgcf

data class RemoteRecentContact(
    val id: String,
    val name: String,
    val avatarUrl: String?,
    val invited: Boolean
) {
    /**
     * String concatenation prints a null avatarUrl as null; the text before invited comes from
     * another class.
     */
    override fun toString(): String =
        "RemoteRecentContact(id=" + id + ", name=" + name + ", avatarUrl=" + avatarUrl +
            hSVRgcf.YvAluKFDPfUyHC + invited + ")"
}
