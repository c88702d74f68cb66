/*
 * Builds lazy-column rows that stand in for members, each with an avatar and a name bar covered by
 * placeholder shapes.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.scalaui.compose.component.ScalaAvatar
import ai.moises.scalaui.compose.theme.AvatarStyles
import ai.moises.scalaui.compose.utils.placeholder.placeholder
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import shapes.CircularShape
import shapes.Corner
import shapes.RoundedShape

// Fills the placeholder list with one shimmering member row (avatar and name) per placeholder item.
internal object MembersListPlaceholderLazyColumnContent : (LazyListScope) -> Unit {
    override operator fun invoke(lazyColumn: LazyListScope) {
        // The index goes into the test tags, so each row's avatar and name get their own tag, such
        // as invite_members_avatar_placeholder_0.
        lazyColumn.itemsIndexed(PlaceholderItem.items) { index, item ->
            MemberItem(
                {
                    // The avatar gets empty strings because no real contact backs the row, and the
                    // placeholder modifier covers it with a circular shape.
                    ScalaAvatar(
                        "",
                        "",
                        AvatarStyles.Default,
                        Modifier
                            .testTag("invite_members_avatar_placeholder_$index")
                            .placeholder(true, CircularShape)
                    )
                },
                {
                    // One Corner instance is shared by all four corners so they stay identical.
                    val corner = Corner()
                    // The height is a fixed 20dp while the width comes from each item, so the bars
                    // differ in length from row to row.
                    Box(
                        Modifier
                            .height(20.dp)
                            .width(item.width)
                            .placeholder(true, RoundedShape(corner, corner, corner, corner))
                            .testTag("invite_members_name_placeholder_$index")
                    )
                },
                {}
            )
        }
    }
}
