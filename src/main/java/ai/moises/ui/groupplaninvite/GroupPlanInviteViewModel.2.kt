package ai.moises.ui.groupplaninvite

import ai.moises.R
import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.EmptyEnumEvent
import ai.moises.analytics.GroupPlanEvent.GroupPlanTier
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.domain.interactor.acceptgroupinviteinteractor.AcceptGroupInviteInteractor
import ai.moises.domain.interactor.seennotificationsinteractor.SeenNotificationsInteractor
import ai.moises.extension.replaceInjectableCopy

import androidx.core.view.K0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import dispatchers.DispatcherProvider
import resources.ResourceProvider

/**
 * Metadata may be null; the header texts then stay empty and no view event or read mark is sent.
 */
class GroupPlanInviteViewModel(
    private val dispatcher: DispatcherProvider,
    private val metadata: GroupPlanInviteMetadata?,
    private val resourceProvider: ResourceProvider,
    private val userRepository: UserRepository,
    private val acceptGroupInviteInteractor: AcceptGroupInviteInteractor,
    private val setNotificationReadByMessageIdInteractor: K0_2,
    private val seenNotificationsInteractor: SeenNotificationsInteractor,
) : ViewModel() {

    /**
     * Blank placeholder state until init fills in the header and the two launched setups run.
     */
    private val mutableState = MutableStateFlow(
        GroupPlanInviteUiState(
            header = GroupPlanInviteHeader(),
            showHeaderDisclaimer = false,
            footer = GroupPlanInviteFooter(),
            errorMessage = "",
            body = null,
            shouldDismiss = false,
            isDeepLinkScreen = false,
        )
    )

    val state: StateFlow<GroupPlanInviteUiState> = mutableState.asStateFlow()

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
        // Separate launches let the user and source setups run independently; neither waits for
        // the other.
        viewModelScope.launch(dispatcher) {
            setupStateByUser()
        }
        viewModelScope.launch(dispatcher) {
            setupStateBySource()
        }
        // The view event is tracked only when metadata carries an invite id.
        metadata?.inviteId?.let {
            // Exhaustive over Tier; a new tier needs a branch here and in getTierTitle.
            val groupPlanTier = when(metadata.planTier) {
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
        // No dispatcher is passed, so this runs on viewModelScope's default dispatcher.
        viewModelScope.launch {
            setNotificationRead()
        }
    }

    private suspend fun setNotificationRead() {
        // Failures go to Crashlytics and are swallowed, so the screen still opens.
        runCatching {
            metadata?.messageId?.let {
                val messageIds = listOf(it)
                if (messageIds.isNotEmpty()) {
                    setNotificationReadByMessageIdInteractor.b.markNotificationsAsRead(messageIds)
                }
            }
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

    companion object {
        // String resource ids of the body descriptions
        private val descriptionIds = listOf(2132017795, 2132017800)
        private val alternativeDescriptionIds = listOf(2132018059, 2132017800)
        private val extendedDescriptionIds = listOf(2132018061, 2132018062, 2132017800)
    }
}
