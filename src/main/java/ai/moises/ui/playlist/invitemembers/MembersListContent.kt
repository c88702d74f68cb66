/*
 * Builds the rows of a lazy list: one row per member, then, when suggestions are enabled and
 * present, a header followed by one row per suggested contact. MembersListContent captures the
 * data and click callbacks and acts as a LazyListScope function, so calling invoke with a scope
 * adds the items. Member rows pass removeMemberOnClick to their action slot, and suggestion rows
 * pass inviteMemberClick. Both kinds of row get index-based test tags and 24.dp through x.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.scalaui.compose.component.Avatar
import ai.moises.scalaui.compose.theme.AppTheme
import androidx.compose.foundation.layout.x
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * All fields are fixed at construction and invoke reads them each time it runs, so changed
 * members, suggestions or flags need a new instance.
 */
internal class MembersListContent(
    private val members: List<MemberUiState>,
    private val showSuggestions: Boolean,
    private val suggestions: List<RecentContactUiState>,
    private val showOnlyOwnerTag: Boolean,
    private val removeMemberOnClick: (MemberUiState) -> Unit,
    private val inviteMemberClick: (RecentContactUiState) -> Unit
) : Function1<LazyListScope, Unit> {
    /**
     * Items are added in a fixed order, so every member row comes before the suggestions header
     * and the suggestion rows.
     */
    override fun invoke(scope: LazyListScope) {
        // The key includes the index, so two rows never share a key even with the same id.
        // Example: index 2, member "a", not the owner, with access gives "2:a:false:true". A row whose
        // position or access changes gets a new key, so its item state is not kept.
        scope.itemsIndexed(
            members,
            key = { index, member -> "${index}:${member.id}:${member.isOwner}:${member.hasAccess}" }
        ) { index, member ->
            MemberItem(
                modifier =
                    LazyItemScope
                        .a(this, Modifier)
                        .x(
                            24.dp
                        ),
                avatar =
                    {
                        Avatar(
                                member.avatarUrl,
                                member.name,
                                AppTheme.avatarStyle,
                                modifier =
                                    Modifier
                                        .testTag(
                                            "invite_members_avatar_$index"
                                        ),
                            )
                    },
                name =
                    {
                        MemberName(
                            name = member.name,
                            hasAccess = member.hasAccess,
                            modifier =
                                Modifier
                                    .testTag(
                                        "invite_memebers_name_$index"
                                    )
                        )
                    },
                action =
                    {
                        MemberAction(
                            memberIndex = index,
                            member = member,
                            showOnlyOwnerTag = showOnlyOwnerTag,
                            removeMemberOnClick = removeMemberOnClick
                        )
                    }
            )
        }

        // Both checks are needed: with showSuggestions true but an empty list, neither the header
        // nor any suggestion row is added, so no lone header appears.
        if (showSuggestions && suggestions.isNotEmpty()) {
            // Header item shown above the suggestions
            LazyListScope.c(
                scope,
                null,
                InviteMembersComposableSingletons.suggestionsHeader,
                3
            )

            // Suggestion keys depend only on itemKey, so a suggestion keeps its item state when
            // its position moves; itemKey values must be distinct, since keys in one lazy list
            // must not repeat.
            scope.itemsIndexed(
                suggestions,
                key = { _, suggestion -> suggestion.itemKey }
            ) { index, suggestion ->
                    SuggestionMemberList(
                        suggestion = suggestion,
                        inviteMemberClick = inviteMemberClick,
                        memberIndex = index,
                        modifier =
                            LazyItemScope
                                .a(this, Modifier)
                                .x(
                                    24.dp
                                )
                    )
                }
        }
    }
}
