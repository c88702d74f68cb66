package ai.moises.ui.groupplaninvite

import ai.moises.domain.interactor.seennotificationsinteractor.SeenNotificationsInteractor
import ai.moises.R
import ai.moises.data.model.Group
import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.domain.interactor.acceptgroupinviteinteractor.AcceptGroupInviteInteractor
import ai.moises.extension.formatWith
import ai.moises.utils.ConnectivityError
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.ResourceProvider

/**
 * Builds the group plan invite screen state from the invite metadata and the current user, and
 * handles accepting or dismissing the invite. A null metadata leaves every invite and notification
 * action as a no-op.
 */
class GroupPlanInviteViewModel constructor(
    private val dispatcher: CoroutineDispatcher,
    private val metadata: GroupPlanInviteMetadata?,
    private val resourceProvider: ResourceProvider,
    private val userRepository: UserRepository,
    private val acceptGroupInviteInteractor: AcceptGroupInviteInteractor,
    private val setNotificationReadByMessageIdInteractor: SetNotificationReadByMessageIdInteractor,
    private val seenNotificationsInteractor: SeenNotificationsInteractor,
    private val mutableState: MutableStateFlow<GroupPlanInviteUiState>,
    @IdRes private val proGroupTextIds: List<Int>,
    @IdRes private val premiumGroupTextIds: List<Int>,
    @StringRes private val errorTextIds: List<Int>,
) : ViewModel() {

    /**
     * Each setup step starts its own coroutine, so the order of these calls does not fix the order
     * in which the state updates land.
     */
    init {
        setupStateBySource()
        setupStateByUser()
        markNotificationAsSeen()
    }

    private fun markNotificationAsSeen() = viewModelScope.launch(dispatcher) {
        metadata?.messageId?.let { seenNotificationsInteractor.invoke(listOf(it)) }
    }

    fun onAcceptInvite() {
        // Replacing the footer resets every footer flag except the loading one.
        viewModelScope.launch(dispatcher) {
            mutableState.update {
                it.copy(
                    footer = GroupPlanInviteFooter(0, true, false)
                )
            }
            // When metadata or inviteId is null, nothing is called and the success path still
            // dismisses the screen.
            runCatching {
                metadata?.inviteId?.let { acceptGroupInviteInteractor(it, metadata.source) }
            }.onFailure { error ->
                val errorMessageId = when (error) {
                    is ConnectivityError -> R.string.group_plan_invite_accept_connectivity_error
                    else -> R.string.group_plan_invite_accept_error
                }
                val errorMessage = resourceProvider.getString(errorMessageId).toString()
                mutableState.update {
                    it.copy(
                        errorMessage = errorMessage,
                        footer = GroupPlanInviteFooter(0, false, false)
                    )
                }
            }.onSuccess {
                val messageId = metadata?.messageId
                // A blank messageId skips the read call here, while setNotificationRead itself
                // only skips null.
                if (messageId.isNullOrBlank().not()) {
                    setNotificationRead()
                }
                dismiss()
            }
        }
    }

    fun onDontRemindMeClick() {
        // Dismisses even when messageId is null, since setNotificationRead then does nothing.
        viewModelScope.launch(dispatcher) {
            mutableState.update {
                it.copy(
                    footer = GroupPlanInviteFooter(0, false, true)
                )
            }
            setNotificationRead()
            dismiss()
        }
    }

    private suspend fun setNotificationRead() {
        metadata?.messageId?.let { setNotificationReadByMessageIdInteractor(it) }
    }

    private fun dismiss() {
        mutableState.update { it.copy(shouldDismiss = true) }
    }

    /**
     * A null or blank messageId marks the screen as opened from a deep link rather than a
     * notification.
     */
    private fun setupStateBySource() = viewModelScope.launch(dispatcher) {
        mutableState.update {
            it.copy(
                isDeepLinkScreen = metadata?.messageId.isNullOrBlank()
            )
        }
    }

    /**
     * A null user, or a null subscriptionActive, shows the disclaimer and leaves the body null.
     */
    private fun setupStateByUser() = viewModelScope.launch(dispatcher) {
        val user = userRepository.getCurrentUser()

        mutableState.update {
            it.copy(
                showHeaderDisclaimer = user?.subscriptionActive?.not() ?: true,
                // The body is only shown to users with an active subscription
                body = user?.takeIf { currentUser -> currentUser.subscriptionActive == true }?.headerFor()
            )
        }
    }

    private fun User.headerFor(): GroupPlanInviteBody? {
        // Belonging to any group the user does not own takes precedence over the plan checks
        // below.
        val isAMemberFromAnotherGroup = groups.any { it.isOwner.not() }

        val title = when {
            isAMemberFromAnotherGroup -> resourceProvider.getString(
                R.string.group_plan_invite_upgrade_title_member_owner
            ).toString()

            subscription?.subscriptionPlan == User.SubscriptionPlan.Pro -> {
                val planName = resourceProvider.getString(R.string.general_text_pro).toString()
                resourceProvider.getString(R.string.default_member_permissions_desc_pro).toString()
                    .formatWith(planName)
            }

            subscription?.subscriptionPlan == User.SubscriptionPlan.Premium -> {
                val planName = resourceProvider.getString(R.string.general_text_premium).toString()
                resourceProvider.getString(R.string.default_member_permissions_desc_pro).toString()
                    .formatWith(planName)
            }

            else -> null
        } ?: return null

        // The text list depends on the subscription source, not the plan. An Apple Premium
        // subscriber gets proGroupTextIds.
        val descriptions = when {
            isAMemberFromAnotherGroup -> errorTextIds

            subscription?.subscriptionSource == User.SubscriptionSource.Apple -> proGroupTextIds

            else -> premiumGroupTextIds
        }

        // Uses the same predicate as isAMemberFromAnotherGroup, so this is non-null exactly when
        // that branch picked the title.
        val currentGroup = groups.find { it.isOwner.not() }

        val currentGroupUI = currentGroup?.let {
            CurrentGroup(
                name = "Moises ${resourceProvider.getString(
                    when (it.plan) {
                        Group.Plan.Pro -> R.string.general_text_pro
                        Group.Plan.Premium -> R.string.general_text_premium
                    }
                )}",
                ownerName = "${resourceProvider.getString(R.string.group_plan_invite_owner)} ${it.name}"
            )
        }

        return GroupPlanInviteBody(
            title = title,
            descriptions = descriptions,
            currentGroup = currentGroupUI
        )
    }
}
