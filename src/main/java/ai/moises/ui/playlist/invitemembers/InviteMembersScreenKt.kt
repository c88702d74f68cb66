/*
 * Builds the Compose screen for a playlist's members page. It collects the view model's UI state
 * and passes it to a stateless content layer. That layer shows a fixed set of placeholder rows
 * while loading, or else a pull-to-refresh list of current members followed, on the invite page
 * only, by recent-contact suggestions. User actions travel back up as lambdas: inviting a
 * suggestion calls the view model's inviteMember and then the caller's onInvite, the per-member
 * menu calls removeMember, and pulling the list calls refreshContent(true). Member and suggestion
 * rows share the MemberItem layout with avatar, name and action slots, and their test tags carry
 * each row's list position.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.R
import ai.moises.domain.model.Playlist
import ai.moises.extension.fadingEdge
import ai.moises.scalaui.compose.component.ScalaAvatar
import ai.moises.scalaui.compose.component.ScalaButton
import ai.moises.scalaui.compose.component.ScalaHeader
import ai.moises.scalaui.compose.component.dropdownmenu.ScalaDropdownMenu
import ai.moises.scalaui.compose.theme.ScalaColorsHolder
import ai.moises.scalaui.compose.theme.ScalaDimensions
import ai.moises.scalaui.compose.theme.ScalaTextStyles
import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Composable screen that allows the user to invite members to a playlist.
 *
 * @param playlist         The playlist for which members are being invited.
 * @param membersPageType  The type of (invite screen) page to display.
 * @param viewModel        The [InviteMembersViewModel] instance provided by Hilt.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun InviteMembersScreen(
    playlist: Playlist?,
    membersPageType: MembersPageType,
    modifier: Modifier = Modifier,
    viewModel: InviteMembersViewModel =
        hiltViewModel<InviteMembersViewModel, InviteMembersViewModelFactory>(
            creationCallback = inviteMembersViewModel(playlist),
        ),
    onBack: () -> Unit = {},
    onClose: (isSmartMix: Boolean?) -> Unit = {},
    onInvite: () -> Unit = {},
    windowWidthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.Compact,
    onNotificationChecked: (Boolean) -> Unit = {},
    childFragmentManager: () -> androidx.fragment.app.FragmentManager? = { null },
) {
    // collectAsState recomposes the screen on every new state emission, and all list, loading and
    // refresh values below are read from this one snapshot.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Keyed on the error value, so the trace is printed once each time the error changes to a new
    // non-null value. A null error prints nothing, and the same error object is not printed again
    // on later recompositions.
    LaunchedEffect(uiState.error) {
        uiState.error?.printStackTrace()
    }

    // The invite lambda calls the view model first and the caller's onInvite only after
    // inviteMember returns. onRetry always passes true to refreshContent, and pull-to-refresh uses
    // the same path.
    InviteMembersContent(
        membersPageType = membersPageType,
        modifier =
            modifier.semantics {
                // Exposes every testTag in this subtree as a resource id, so UI Automator tests
                // can find the tags set further down.
                testTagsAsResourceId = true
            },
        members = uiState.members,
        suggestions = uiState.suggestions,
        isRefreshing = uiState.isRefreshing,
        windowWidthSizeClass = windowWidthSizeClass,
        isLoading = uiState.isLoading,
        onBack = onBack,
        onRetry = { viewModel.refreshContent(true) },
        onInvite = { id ->
            viewModel.inviteMember(context, id)
            onInvite()
        },
        onRemove = viewModel::removeMember,
        header = {
            InviteMembersHeader(
                membersPageType = membersPageType,
                playlist = playlist,
                onClose = onClose,
                onInviteMoreMembers = onInvite,
            )
        },
    )
}

/**
 * Holds no state of its own and renders only the values passed in. The header slot sits inside the
 * dimmed column, so it is faded together with the list.
 */
@Composable
private fun InviteMembersContent(
    membersPageType: MembersPageType,
    modifier: Modifier = Modifier,
    members: List<MemberUiState> = emptyList(),
    suggestions: List<RecentContactUiState> = emptyList(),
    isRefreshing: Boolean = false,
    windowWidthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.Compact,
    isLoading: Boolean = false,
    onBack: () -> Unit = {},
    onRetry: () -> Unit = {},
    onInvite: (id: Long) -> Unit = {},
    onRemove: (id: Long) -> Unit = {},
    header: @Composable () -> Unit = {},
) {
    // Content is dimmed on expanded width layouts
    val bannerAlpha =
        if (windowWidthSizeClass == WindowWidthSizeClass.Expanded) {
            // Only the Expanded width class gets 0.55f, and every other class, including Medium,
            // stays fully opaque. The alpha is applied to the content column, header included, but
            // not to the top bar.
            0.55f
        } else {
            1f
        }

    Scaffold(
        modifier = modifier,
        containerColor = ScalaTheme.colors.background,
        topBar = {
            ScalaHeader(
                rightAction = { CloseButton(onClose = onBack) },
                customAction =
                    if (membersPageType == MembersPageType.InviteMembers) {
                        { ScreenTitle(titleRes = R.string.invite_members_title) }
                    } else {
                        // Pages other than InviteMembers get no title in the top bar, so their
                        // only title is the one drawn by the header slot.
                        null
                    },
                leadingHeight = 48.dp,
                trailingHeight = 48.dp,
                centerColumnArrangement = Arrangement.Bottom,
                hasGradient = true,
                gradientColor = ScalaTheme.colors.header,
                verticalPadding = 8.dp,
            )
        },
        content = { paddingValues ->
            val contentPadding = paddingValues
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .alpha(bannerAlpha)
                        .padding(paddingValues = contentPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The header is placed before the list, so it keeps its natural height and the
                // list, with weight(1f), takes the remaining space.
                header()

                // While loading, the placeholder replaces the list entirely, so pull-to-refresh is
                // unavailable until isLoading turns false.
                if (isLoading) {
                    MembersListPlaceholder(modifier = Modifier.weight(1f))
                } else {
                    // showSuggestions is true only on the InviteMembers page, so other page types
                    // list current members only.
                    MembersList(
                        members = members,
                        suggestions = suggestions,
                        showSuggestions = membersPageType == MembersPageType.InviteMembers,
                        modifier = Modifier.weight(1f),
                        isRefreshing = isRefreshing,
                        onInvite = onInvite,
                        onRemove = onRemove,
                        onRefresh = onRetry,
                    )
                }
            }
        },
    )
}

/**
 * Chooses the trailing control for a member row. memberId is the row's list index and is used only
 * in test tags, while clicks pass member.id.
 */
@Composable
private fun MemberAction(
    memberId: Int,
    member: MemberUiState,
    isInvited: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: (id: Long) -> Unit = {},
) {
    when {
        // The owner check comes first, so an owner row shows only the tag whatever its invited or
        // access flags are.
        member.isOwner -> {
            OwnerTag(
                modifier = modifier.testTag("invite_members_owner_label_${memberId}"),
            )
        }

        // MembersList leaves its isInvited flag at the default false, so every non-owner member
        // row takes this branch.
        !isInvited -> {
            val actionModifier =
                modifier.padding(
                    horizontal = 12.dp,
                )
            // The click is wrapped so the parent receives member.id. From MembersList this is
            // onRemove, reached through the more-options menu item.
            GuestAction(
                hasAccess = member.hasAccess,
                memberId = memberId,
                modifier = actionModifier,
                onClick = { onClick(member.id) },
            )
        }

        else -> { // isInvited
        }
    }
}

/**
 * Lays out current members and optional suggestions in one lazy list. A pull-to-refresh indicator
 * is overlaid on top of the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MembersList(
    members: List<MemberUiState>,
    suggestions: List<RecentContactUiState>,
    showSuggestions: Boolean = false,
    isInvited: Boolean = false,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    isRefreshing: Boolean = false,
    onInvite: (id: Long) -> Unit = {},
    onRemove: (id: Long) -> Unit = {},
    onRefresh: () -> Unit = {},
) {
    // The state survives recompositions, and the effect below drives it from the isRefreshing flag
    // as well as from the user's drag.
    val pullToRefreshState = rememberPullToRefreshState()

    // Keeps the pull indicator in sync with the external refreshing state
    LaunchedEffect(isRefreshing) {
        // When a refresh starts by another route, for example onRetry, the indicator is moved to
        // its threshold so it is visible. When the flag turns false, the indicator animates away.
        if (isRefreshing) {
            pullToRefreshState.animateToThreshold()
        } else {
            pullToRefreshState.animateToHidden()
        }
    }

    // Dragging down past the threshold calls onRefresh, which the content layer wires to
    // refreshContent(true).
    Box(
        modifier =
            modifier
                .pullToRefresh(isRefreshing, pullToRefreshState, onRefresh = onRefresh),
    ) {
        // The 16dp vertical padding and 16dp spacing match the placeholder list, so rows keep
        // their rhythm when loading ends.
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .fadingEdge(color = ScalaTheme.colors.background, listState = listState),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Keys come from member.id, so remembered row state, such as an open menu or a running
            // color animation, follows the member when the list reorders. Two members with the
            // same id would produce duplicate keys, which LazyColumn rejects with an exception.
            // The index still feeds the test tags, so a member's tags change when it moves.
            itemsIndexed(
                items = members,
                key = { _, member -> "member_${member.id}" },
            ) { index, member ->

                MemberItem(
                    avatar = {
                        InvitedAvatar(
                            modifier =
                                Modifier
                                    .size(40.dp)
                                    .clip(CircleShape)
                                    .background(Color.White.copy(alpha = 0.1f)),
                            initials = member.name,
                            avatarUrl = member.avatarUrl,
                        )
                    },
                    name = {
                        MemberName(
                            name = member.name,
                            modifier = Modifier.fillMaxWidth(),
                            isInvited = !member.hasAccess,
                        )
                    },
                    action = {
                        MemberAction(
                            memberId = index,
                            member = member,
                            isInvited = isInvited,
                            onClick = onRemove,
                        )
                    },
                )
            }

            // The suggestions header and rows are emitted only when both conditions hold. An empty
            // suggestions list therefore shows no divider and no header.
            if (showSuggestions && suggestions.isNotEmpty()) {
                suggestionMembersListItems(
                    suggestions = suggestions,
                    onInvite = onInvite,
                )
            }
        }

        // Declared after the LazyColumn inside the Box, so it draws over the list at the top
        // center.
        PullToRefreshDefaults.Indicator(
            state = pullToRefreshState,
            isRefreshing = isRefreshing,
            modifier = Modifier.align(Alignment.TopCenter),
            containerColor = ScalaColorsHolder.ColorBrandBlue,
            color = ScalaColorsHolder.ColorBlack,
        )
    }
}

/**
 * Adds the suggestions to the same lazy list as the members, so both scroll together. These items
 * have no key, so they are identified by position.
 */
private fun LazyListScope.suggestionMembersListItems(
    suggestions: List<RecentContactUiState>,
    onInvite: (id: Long) -> Unit = {},
) {
    // The header is an ordinary item, so it scrolls away with the list instead of staying pinned.
    item {
        SuggestionMemberHeader()
    }

    // The index becomes memberId for test tags only, and a click still sends the contact's own id
    // through MemberButtonInvite.
    itemsIndexed(items = suggestions) { index, item ->

        SuggestionMemberList(
            member = item,
            memberId = index,
            onClick = onInvite,
        )
    }
}

/**
 * Stands in for the list during loading, using the same 16dp vertical spacing as the real list
 * plus 24dp horizontal padding.
 */
@Composable
private fun MembersListPlaceholder(
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding =
            PaddingValues(
                start = 24.dp,
                top = 16.dp,
                end = 24.dp,
                bottom = 16.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Emits a fixed count of five rows, whatever the eventual member count is.
        membersPlaceholderItems()
    }
}

/**
 * Shared row layout with a fixed 40dp height. Avatar, name and action are placed in that order,
 * with 16dp gaps between them.
 */
@Composable
fun MemberItem(
    avatar: @Composable () -> Unit,
    name: @Composable () -> Unit,
    action: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .height(40.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        avatar()

        // weight(1f) gives the name whatever width remains after the avatar and action are
        // measured. A long name is therefore ellipsized instead of pushing the action off the row.
        Box(
            modifier = Modifier.weight(1f),
        ) {
            name()
        }

        // The action slot may emit nothing, as in MemberAction's invited branch. The name then
        // takes the freed width.
        action()
    }
}

@Composable
private fun MemberName(
    name: String,
    modifier: Modifier = Modifier,
    isInvited: Boolean = true,
) {
    // isInvited true gives overlayLight and false gives primary. Members pass !hasAccess, so
    // members without access are dimmed. Suggestions keep the default true, so they always show
    // overlayLight.
    val nameColor =
        if (isInvited) {
            ScalaTheme.colors.overlayLight
        } else {
            ScalaTheme.colors.primary
        }

    // The label is needed to tell this animation apart in tooling. A change in access fades the
    // color instead of switching it at once.
    val animatedNameColor by animateColorAsState(
        targetValue = nameColor,
        label = "member-name-color",
    )

    Text(
        text = name,
        style = ScalaTheme.typography.body2,
        color = animatedNameColor,
        modifier = modifier,
        textAlign = TextAlign.Start,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * The click sends the contact's id, while the test tag uses the row index passed as memberId.
 */
@Composable
private fun MemberButtonInvite(
    memberId: Int,
    member: RecentContactUiState,
    modifier: Modifier = Modifier,
    onClick: (id: Long) -> Unit = {},
) {
    ScalaButton(
        onClick = { onClick(member.id) },
        modifier =
            modifier.testTag("invite_members_invite_button_${memberId}"),
        style =
            ScalaTextStyles
                .outlinedButtonTextStyle()
                .copy(
                    height = ScalaDimensions.buttonSmallHeight,
                    textStyle = ScalaTheme.typography.body3,
                ),
    ) {
        InviteIcon()
    }
}

/**
 * Shown in place of the invite button once a contact is marked invited. It has no click handler,
 * so the contact cannot be invited twice from this row.
 */
@Composable
private fun MemberButtonInvited(
    memberId: Int,
) {
    Row(
        modifier = Modifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // size(24.dp) comes before padding(end = 8.dp), so the 8dp is taken out of the 24dp box
        // and the check glyph is drawn within 16dp of width.
        Icon(
            painter = painterResource(R.drawable.check_ic),
            contentDescription = null,
            modifier =
                Modifier
                    .testTag("invite_members_invited_icon_$memberId")
                    .size(24.dp)
                    .padding(end = 8.dp),
            tint = ScalaTheme.colors.primary,
        )
        Text(
            text = stringResource(R.string.invite_members_invited_label),
            modifier = Modifier.testTag("invite_members_invited_label_$memberId"),
            color = ScalaTheme.colors.primary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ScalaTheme.typography.body3,
        )
    }
}

/**
 * Draws only the owner label text; the caller supplies any test tag through the modifier.
 */
@Composable
internal fun OwnerTag(
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(R.string.members_screen_owner_tag),
        style = ScalaTheme.typography.body1,
        color = ScalaTheme.colors.secondary,
        modifier = modifier,
    )
}

@Composable
private fun CloseButton(
    onClose: () -> Unit,
) {
    // defaultMinSize guarantees at least a 48dp square touch target even if the icon is smaller.
    IconButton(
        onClick = onClose,
        modifier =
            Modifier
                .defaultMinSize(minWidth = 48.dp, minHeight = 48.dp)
                .testTag("invite_members_close_button"),
    ) {
        Icon(
            painter = painterResource(R.drawable.full_dont_ic),
            contentDescription = "Close",
            tint = ScalaTheme.colors.primary,
        )
    }
}

@Composable
private fun ScreenTitle(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
) {
    // Used by the top bar only on the InviteMembers page, and its test tag does not change with
    // the title resource.
    Text(
        text = stringResource(titleRes),
        style = ScalaTheme.typography.heading2,
        modifier = modifier.testTag("invite_members_page_title"),
    )
}

@Composable
private fun SuggestionMemberList(
    member: RecentContactUiState,
    memberId: Int,
    modifier: Modifier = Modifier,
    onClick: (id: Long) -> Unit = {},
) {
    // Reuses the member row layout, with the suggestion's avatar, a name in the default dimmed
    // color, and an invite or invited action.
    MemberItem(
        avatar = {
            SuggestionAvatar(
                member = member,
                memberId = memberId,
            )
        },
        name = {
            MemberName(
                name = member.name,
            )
        },
        action = {
            SuggestionMemberAction(
                memberId = memberId,
                member = member,
                onClick = onClick,
            )
        },
        modifier = modifier,
    )
}

@Composable
private fun SuggestionMemberAction(
    memberId: Int,
    member: RecentContactUiState,
    modifier: Modifier = Modifier,
    onClick: (id: Long) -> Unit = {},
) {
    // Reads the contact's invited flag from its UI state. When that flag turns true, the invite
    // button is replaced on the next recomposition.
    if (member.invited) {
        MemberButtonInvited(
            memberId = memberId,
        )
    } else {
        MemberButtonInvite(
            memberId = memberId,
            member = member,
            onClick = onClick,
        )
    }
}

@Composable
private fun SuggestionMemberHeader() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The divider spans the full row width, while the text below is inset by 24dp.
        HorizontalDivider(
            modifier = Modifier.padding(bottom = 16.dp),
            thickness = 1.dp,
            color = ScalaTheme.colors.divider,
        )
        Text(
            modifier =
                Modifier
                    .testTag("invite_memebers_suggestion_header")
                    .padding(horizontal = 24.dp),
            text = stringResource(R.string.suggestion_screen_header),
            style = ScalaTheme.typography.body1,
            color = ScalaTheme.colors.secondary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun GuestAction(
    hasAccess: Boolean,
    memberId: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Row(
        modifier =
            modifier
                .fillMaxHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The no-access tag fades in or out when hasAccess changes. The more-options button after
        // it is always present.
        AnimatedVisibility(
            visible = !hasAccess,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            InviteProductIcon(memberId = memberId)
        }

        // The test tag uses the row index, so it identifies a position rather than a member.
        MemberMoreOptionsButton(
            onClick = onClick,
            modifier =
                Modifier
                    .testTag("invite_members_more_options_button_$memberId"),
        )
    }
}

@Composable
private fun MemberMoreOptionsButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Each row keeps its own menu state. Because member rows are keyed by id, an open menu stays
    // with its member if the list reorders.
    var expanded by remember { mutableStateOf(false) }

    // The Box wraps both the button and the menu so the dropdown is anchored at the button's
    // position.
    Box {
        IconButton(
            onClick = {
                expanded = true
            },
            modifier = modifier,
        ) {
            Icon(
                painter = painterResource(R.drawable.ellipsis_vertical_ic),
                contentDescription = "More options",
                tint = ScalaTheme.colors.primary,
            )
        }

        ScalaDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // The single item runs the callback first and then closes the menu. From MembersList,
            // that callback removes the member.
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(R.string.invite_members_screen_lambda6_008a),
                        style = ScalaTheme.typography.body2,
                        color = ScalaTheme.colors.primary,
                    )
                },
                onClick = {
                    onClick()
                    expanded = false
                },
            )
        }
    }
}

/** A suggested contact's avatar (composable form of SuggestionMemberListLambda2). */
@Composable
private fun SuggestionAvatar(member: RecentContactUiState, memberId: Int) {
    // The test tag uses the suggestion's list index. The avatar URL and name are passed straight
    // to ScalaAvatar in the large style.
    ScalaAvatar(member.avatarUrl, member.name, ScalaTheme.avatarStyles.largeAvatarStyle, Modifier.testTag("invite_members_suggestion_avatar_$memberId"))
}

/** A member's avatar: the image, or letters taken from [initials] while there is none. */
@Composable
private fun InvitedAvatar(modifier: Modifier, initials: String, avatarUrl: String) {
    // Unlike the suggestion avatar, this one takes the caller's modifier, which adds the 40dp
    // circular clip and translucent background.
    ScalaAvatar(avatarUrl, initials, ScalaTheme.avatarStyles.largeAvatarStyle, modifier)
}

/**
 * The members page's header: the page title, the playlist's name and, on the invite page (the
 * one with a footer), a button that invites more members.
 */
@Composable
private fun InviteMembersHeader(
    membersPageType: MembersPageType,
    playlist: Playlist?,
    onClose: (isSmartMix: Boolean?) -> Unit,
    onInviteMoreMembers: () -> Unit,
) {
    // Stacks the header lines centered, with 24dp horizontal and 8dp vertical padding.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title string resource comes from the page type, so each MembersPageType supplies its
        // own text.
        Text(text = stringResource(membersPageType.title), style = ScalaTheme.typography.body2, color = ScalaTheme.colors.primary)
        // A null playlist simply omits the name line, and the title still shows.
        playlist?.let { Text(text = it.name, style = ScalaTheme.typography.body3, color = ScalaTheme.colors.overlayLight) }
        if (membersPageType.showFooter) {
            // This button calls the caller's invite callback directly, without going through the
            // view model.
            androidx.compose.material3.TextButton(onClick = onInviteMoreMembers) {
                Text(text = stringResource(R.string.invite_more_members_button_text), color = ScalaTheme.colors.primary)
            }
        }
    }
}

/** Grey rows that stand in for the members while they load. */
private fun LazyListScope.membersPlaceholderItems() {
    // Each placeholder row is 40dp tall, the same as MemberItem. CircleShape on a wide box rounds
    // its ends fully, giving a pill shape.
    items(count = 5) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(CircleShape)
                .background(ScalaTheme.colors.overlayLight.copy(alpha = 0.1f)),
        )
    }
}

/** The invite button's label. */
@Composable
private fun InviteIcon() {
    Text(text = stringResource(R.string.invite_member), style = ScalaTheme.typography.body3)
}

/** The tag of a member who has no access to the product yet. */
@Composable
private fun InviteProductIcon(memberId: Int) {
    // Composed only while AnimatedVisibility in GuestAction shows it, which is when the member
    // lacks access. Its test tag carries the row index.
    Text(
        text = stringResource(R.string.invitemembers_member_noaccess_tag),
        style = ScalaTheme.typography.body3,
        color = ScalaTheme.colors.overlayLight,
        modifier = Modifier.testTag("invite_members_noaccess_tag_$memberId"),
    )
}
