package ai.moises.ui.groupplaninvite

import ai.moises.domain.interactor.seennotificationsinteractor.SeenNotificationsInteractor
import ai.moises.R
import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.EmptyEnumEvent
import ai.moises.analytics.GroupPlanEvent.GroupPlanTier
import ai.moises.data.model.Group
import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.domain.interactor.acceptgroupinviteinteractor.AcceptGroupInviteInteractor
import ai.moises.extension.formatWith
import ai.moises.extension.replaceInjectableCopy
import ai.moises.utils.ConnectivityError
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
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
    /**
     * Blank placeholder state until init fills in the header and the launched setups run.
     */
    private val mutableState: MutableStateFlow<GroupPlanInviteUiState> = MutableStateFlow(
        GroupPlanInviteUiState(
            header = GroupPlanInviteHeader(),
            showHeaderDisclaimer = false,
            footer = GroupPlanInviteFooter(0, false, false),
            errorMessage = "",
            body = null,
            shouldDismiss = false,
            isDeepLinkScreen = false,
        )
    ),
    @IdRes private val proGroupTextIds: List<Int> = descriptionIds,
    @IdRes private val premiumGroupTextIds: List<Int> = alternativeDescriptionIds,
    @StringRes private val errorTextIds: List<Int> = extendedDescriptionIds,
) : ViewModel() {

    val state: StateFlow<GroupPlanInviteUiState> = mutableState.asStateFlow()

    /**
     * Each setup step starts its own coroutine, so the order of these calls does not fix the order
     * in which the state updates land.
     */
    init {
        mutableState.update {
            it.copy(
                header = GroupPlanInviteHeader(
                    title = metadata?.let {
                        resourceProvider.getString(R.string.shared_group_invite_title).toString()
                            .replaceInjectableCopy(metadata.ownerName, "*${metadata.getTierTitle()}*")
                            .replaceFirst("Moises", "*Moises*")
                    }.orEmpty(),
                    subtitle = metadata?.let {
                        resourceProvider.getString(R.string.shared_group_invite_expired_link_subtitle).toString()
                            .replaceInjectableCopy(metadata.getTierTitle())
                    }.orEmpty(),
                )
            )
        }
        // The view event is tracked only when metadata carries an invite id.
        metadata?.inviteId?.let {
            // Exhaustive over Tier; a new tier needs a branch here and in getTierTitle.
            val groupPlanTier = when (metadata.planTier) {
                GroupPlanInviteMetadata.Tier.Pro -> GroupPlanTier.Pro
                GroupPlanInviteMetadata.Tier.Premium -> GroupPlanTier.Premium
            }
            // Tracks that the group invite was viewed
            val event: AnalyticsEvent = EmptyEnumEvent()
            val bundle = event.bundle
            bundle.putString("group_plan_tier", groupPlanTier.value)
            bundle.putString("invite_id", it)
            AnalyticsManager.track(event)
        }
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
        // Failures go to Crashlytics and are swallowed, so the screen still closes.
        runCatching {
            metadata?.messageId?.let { setNotificationReadByMessageIdInteractor(it) }
        }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }
    }

    fun dismiss() {
        // Only sets the flag; nothing here resets it to false.
        mutableState.update { it.copy(shouldDismiss = true) }
    }

    fun GroupPlanInviteMetadata.getTierTitle(): String {
        val tierNameResourceId = when (planTier) {
            GroupPlanInviteMetadata.Tier.Pro -> 2132018423
            GroupPlanInviteMetadata.Tier.Premium -> 2132018404
        }
        return resourceProvider.getString(tierNameResourceId).toString()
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
                ownerName = "${resourceProvider.getString(R.string.group_plan_invite_owner)} ${it.ownerName}"
            )
        }

        return GroupPlanInviteBody(
            title = title,
            descriptions = descriptions.map { id -> resourceProvider.getString(id).toString() },
            currentGroup = currentGroupUI
        )
    }

    companion object {
        // String resource ids of the body descriptions
        private val descriptionIds = listOf(2132017795, 2132017800)
        private val alternativeDescriptionIds = listOf(2132018059, 2132017800)
        private val extendedDescriptionIds = listOf(2132018061, 2132018062, 2132017800)
    }
}
