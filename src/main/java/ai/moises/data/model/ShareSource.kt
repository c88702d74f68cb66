/*
 * Enumerates share origins; InviteFriends is the only one, and the companion object is empty.
 */
package ai.moises.data.model

enum class ShareSource {
    InviteFriends;

    companion object {

    }
}
