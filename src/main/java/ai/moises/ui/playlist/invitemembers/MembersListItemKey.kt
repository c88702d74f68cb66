/*
 * Key selector for a members list that ignores the index and returns each item's itemKey.
 */
package ai.moises.ui.playlist.invitemembers

import kotlin.jvm.internal.Lambda

internal object MembersListItemKey
    : Lambda<Any>(2),
    Function2<Int, MemberUiState, Any> {
    override fun invoke(index: Int, item: MemberUiState): Any = item.itemKey
}
