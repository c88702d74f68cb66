/*
 * Renders the share-playlist sheet in Compose. SharePlaylistScreen gets a view model bound to the
 * given playlist, collects its UI state and passes it to the stateless SharePlaylistContent. That
 * content shows a sharing toggle, an editors toggle and a row of three share actions. Taps and
 * toggle changes travel back up as callbacks, and the screen forwards them to the view model and
 * to the caller's onEnableShareChanged and onDismiss. The composables hold no state of their own,
 * so every visible change comes from a new uiState emission.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.R
import ai.moises.domain.model.Playlist
import ai.moises.graphql.generated.selections.constants.StringConstants
import ai.moises.scalaui.compose.component.ScalaIconButton
import ai.moises.scalaui.compose.theme.IconButtonDimensions
import ai.moises.scalaui.compose.theme.IconButtonStyle
import ai.moises.scalaui.compose.theme.ScalaTheme

import androidx.compose.animation.AnimatedVisibility
import androidx.fragment.app.FragmentActivity
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * One labelled icon button. The icon and text are resource ids resolved here, and the two flags
 * decide whether the button can be clicked and which color its label animates to.
 */
@Composable
fun SharePlaylistAction(
    icon: Int,
    text: Int,
    enabledShare: Boolean,
    enabledEdit: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Worked cases: shared and not editable gives textPositive. Shared and editable, or not
        // shared at all, gives alertInformationText, so only the first case gets the positive
        // color.
        val targetColor = if (enabledShare && !enabledEdit) {
            ScalaTheme.colors.textPositive
        } else {
            ScalaTheme.colors.alertInformationText
        }
        // The label color animates between the two theme colors when the flags change, instead of
        // switching at once.
        val textColor by animateColorAsState(
            targetValue = targetColor,
            label = "icon-button-text-color"
        )

        val baseStyle = IconButtonStyle(
            IconButtonDimensions.size,
            IconButtonDimensions.iconSize,
            ScalaTheme.colors.iconDefault,
            SolidColor(Color.Transparent),
            SolidColor(Color.Transparent),
            ScalaTheme.colors.backgroundPressed
        )
        // The resulting style has a backgroundSecondary fill, a transparent stroke, the default
        // icon color and the standard sizes from IconButtonDimensions. Any field not named in
        // either copy keeps its value from baseStyle.
        val iconButtonStyle = baseStyle
            .copy(
                contentColor = ScalaTheme.colors.iconDefault,
                backgroundColor = SolidColor(ScalaTheme.colors.backgroundSecondary),
                strokeBrush = SolidColor(Color.Transparent)
            )
            .copy(
                containerSize = IconButtonDimensions.size,
                contentSize = IconButtonDimensions.iconSize
            )

        // enabled follows the sharing flag; the actions are never shown in a loading state.
        ScalaIconButton(
            onClick = onClick,
            modifier = Modifier.pointerHoverIcon(PointerIcon.Hand, overrideDescendants = true),
            enabled = enabledShare,
            isLoading = false,
            style = iconButtonStyle
        ) {
            // The icon has no content description; the label Text below carries the action's name.
            Icon(
                imageVector = ImageVector.vectorResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }

        Text(
            text = stringResource(id = text),
            modifier = Modifier.padding(top = 8.dp),
            color = textColor,
            textAlign = TextAlign.Center,
            style = ScalaTheme.typography.captionRegular
        )
    }
}

/**
 * Lays out the three share actions side by side with equal weight and 48dp gaps between them. All
 * three get the same two flags, so they enable, disable and change color together.
 */
@Composable
fun SharePlaylistButtons(
    enabledShare: Boolean,
    enabledEdit: Boolean,
    modifier: Modifier = Modifier,
    onCopyClick: () -> Unit = {},
    onInviteClick: () -> Unit = {},
    onShareClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
    ) {
        // From left to right the order is share, copy link, invite. Each test tag identifies its
        // action for UI tests.
        SharePlaylistAction(
            icon = R.drawable.ic_share,
            text = R.string.playlist_share_setlist_share_via_button,
            enabledShare = enabledShare,
            enabledEdit = enabledEdit,
            modifier = Modifier
                .weight(1f)
                .testTag("share_setlist_share_code"),
            onClick = onShareClick
        )

        Spacer(modifier = Modifier.width(48.dp))

        SharePlaylistAction(
            icon = R.drawable.ic_copy,
            text = R.string.playlist_share_setlist_copy_link_button,
            enabledShare = enabledShare,
            enabledEdit = enabledEdit,
            modifier = Modifier
                .weight(1f)
                .testTag("share_setlist_copy_link"),
            onClick = onCopyClick
        )

        Spacer(modifier = Modifier.width(48.dp))

        SharePlaylistAction(
            icon = R.drawable.ic_mail,
            text = R.string.playlist_share_setlist_invite_via_button,
            enabledShare = enabledShare,
            enabledEdit = enabledEdit,
            modifier = Modifier
                .weight(1f)
                .testTag("share_setlist_invite_via"),
            onClick = onInviteClick
        )
    }
}

/**
 * Everything shown is read from uiState and every interaction is reported through the callbacks,
 * so this composable can be previewed or tested without the view model.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SharePlaylistContent(
    uiState: SharePlaylistUIState,
    modifier: Modifier = Modifier,
    onEnableShareCheckboxChanged: (Boolean) -> Unit = {},
    onEnableEditorsCheckboxChanged: (Boolean) -> Unit = {},
    onCopyClick: () -> Unit = {},
    onInviteClick: () -> Unit = {},
    onShareClick: () -> Unit = {}
) {
    // The caller's modifier comes first and the 24dp padding is added after it.
    // testTagsAsResourceId exposes the testTag values in this subtree as view resource ids for UI
    // tests.
    Column(
        modifier = modifier.then(
            Modifier.padding(24.dp)
                .semantics { testTagsAsResourceId = true }
        ),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // STATIC is the only type treated as permanent; this flag feeds enabledEdit of the buttons
        // below.
        val isPermanentPlaylist = uiState.playlistType == ScalaPlaylistType.STATIC

        // The switch shows uiState.isShared and only reports taps. It changes position once the
        // view model publishes new state.
        ToggleTextComponent(
            enabled = uiState.isShared,
            title = R.string.playlist_share_setlist_allow_sharing_title,
            description = R.string.playlist_share_setlist_allow_sharing_description,
            toggleIcon = R.drawable.ic_link,
            testTag = StringConstants.shareSetlistSwitchKey,
            onToggleChanged = onEnableShareCheckboxChanged
        )

        // The editors toggle is only shown while sharing is enabled
        ToggleTextComponent(
            enabled = uiState.isEditEnabled,
            title = R.string.playlist_share_setlist_can_make_edits_title,
            description = R.string.playlist_share_setlist_can_make_edits_description,
            toggleIcon = R.drawable.ic_edit,
            testTag = "allow_edit_setlist_switch",
            visible = uiState.isShared,
            onToggleChanged = onEnableEditorsCheckboxChanged
        )

        // The buttons receive isPermanentPlaylist as enabledEdit, not uiState.enableEditors, so
        // their label color follows the playlist type rather than the editors toggle.
        SharePlaylistButtons(
            enabledShare = uiState.isShared,
            enabledEdit = isPermanentPlaylist,
            onCopyClick = onCopyClick,
            onInviteClick = onInviteClick,
            onShareClick = onShareClick
        )
    }
}

/**
 * Builds the view model through Hilt assisted creation, passing the playlist into
 * SharePlaylistScreenViewModelFactory. The creation callback runs only when no instance exists yet
 * for the current view model store owner.
 */
@Composable
fun SharePlaylistScreen(
    playlist: Playlist,
    modifier: Modifier = Modifier,
    viewModel: SharePlaylistScreenViewModel = hiltViewModel<SharePlaylistScreenViewModel, SharePlaylistScreenInjector>(
        creationCallback = { factory ->
            SharePlaylistScreenViewModelFactory(playlist)(factory)
        }
    ),
    onEnableShareChanged: (Boolean) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // collectAsState recomposes the screen on every new state from the view model, and
    // uiState.value is read at composition time.
    val uiState = viewModel.uiState.collectAsState()
    // The context is captured for the link actions below. The copy action casts it to
    // FragmentActivity to reach supportFragmentManager, and gets null when it is any other
    // Context.
    val context = LocalContext.current

    LaunchedEffect(uiState.value.playlistType) {
    }

    // Sharing changes go to the view model first and then to onEnableShareChanged with the same
    // value. Copy and share close the sheet through onDismiss after running their action, while
    // invite leaves it open.
    SharePlaylistContent(
        uiState = uiState.value,
        modifier = modifier,
        onEnableShareCheckboxChanged = {
            viewModel.onShareClick(it)
            onEnableShareChanged(it)
        },
        onEnableEditorsCheckboxChanged = { viewModel.onMemberCanEditClick(it) },
        onCopyClick = {
            SharePlaylistScreenCopyLinkClick(context, viewModel) { (context as? FragmentActivity)?.supportFragmentManager }()
            onDismiss()
        },
        onInviteClick = { SharePlaylistScreenShareLinkClick(context, viewModel)() },
        onShareClick = {
            SharePlaylistScreenShareLinkClick(context, viewModel)()
            onDismiss()
        }
    )
}

/**
 * A row with a title, a description and a switch, wrapped in AnimatedVisibility so that setting
 * visible to false collapses it.
 */
@Composable
fun ToggleTextComponent(
    enabled: Boolean,
    title: Int,
    description: Int,
    toggleIcon: Int,
    testTag: String,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    onToggleChanged: (Boolean) -> Unit = {}
) {
    // The row appears by expanding vertically on a low-stiffness spring, whose IntSize threshold
    // lets it settle on whole pixels. It disappears with the default vertical shrink.
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(
            animationSpec = spring(
                stiffness = Spring.StiffnessLow,
                visibilityThreshold = IntSize.VisibilityThreshold
            )
        ),
        exit = shrinkVertically()
    ) {
        // The caller's modifier is applied to the Row inside the animation, not to the animated
        // container, followed by 10dp padding.
        Row(
            modifier = modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text column takes all the width left after the switch. The title is capped at
            // two lines, while the description may wrap freely.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(title),
                    modifier = Modifier.padding(vertical = 4.dp),
                    textAlign = TextAlign.Start,
                    maxLines = 2
                )

                Text(
                    text = stringResource(description),
                    modifier = Modifier.padding(vertical = 4.dp),
                    style = ScalaTheme.typography.captionRegular
                )
            }

            // The switch is controlled: checked always equals enabled, so a tap only calls
            // onToggleChanged, and the thumb moves once the caller passes the new value. The thumb
            // shows toggleIcon.
            Switch(
                checked = enabled,
                onCheckedChange = { onToggleChanged(it) },
                modifier = Modifier.testTag(testTag),
                thumbContent = {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = toggleIcon),
                        contentDescription = null
                    )
                }
            )
        }
    }
}
