/*
 * Exposes the user's stored default separation option and builds the list of separation choices
 * for settings. Construction starts two coroutines in interactorScope. One mirrors each user
 * emission into userIsPro and hasValidDefaultSeparation. The other derives
 * defaultSeparationFeatureAvailable from the stored option and that validity flag. The options
 * list is built on each call from SeparationOptions, the feature config and the current user.
 */
package ai.moises.domain.interactor.defaultseparationoption

import ai.moises.R
import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.SeparationOptions
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.User
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepository
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.extension.sortHiFiItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class DefaultSeparationOptionInteractorImpl(
    internal val userRepository: UserRepository,
    internal val interactorScope: CoroutineScope,
    private val featureConfigRepository: FeatureConfigRepository
) : DefaultSeparationOption {

    /**
     * These flags start false and stay false until the first user emission arrives.
     */
    internal val defaultSeparationFeatureAvailable = MutableStateFlow(false)
    internal val userIsPro = MutableStateFlow(false)
    override val hasValidDefaultSeparation = MutableStateFlow(false)

    init {
        // When the repository has no option flow, the safe-call chain collects nothing, so the
        // availability flag stays false.
        interactorScope.launch {
            // Available while a stored option is present and valid for the current user,
            // re-evaluated on option and user changes.
            getDefaultSeparationOptionAsFlow()?.combine(hasValidDefaultSeparation) { option, isValid ->
                isValid && option != null
            }?.collect { available ->
                defaultSeparationFeatureAvailable.value = available
            }
        }

        interactorScope.launch {
            userRepository.getCurrentUserAsFlow().collect { user -> onUserChanged(user) }
        }
    }

    /**
     * Both flags follow subscriptionActive, so a null user or a null or false subscription gives
     * false for both.
     */
    internal fun onUserChanged(user: User?) {
        userIsPro.value = user?.subscriptionActive == true
        hasValidDefaultSeparation.value = user?.subscriptionActive == true
    }

    /**
     * Re-emits the stored option on every user emission, so collectors re-check it when the user
     * changes. combine emits only after both flows have produced a value. A null result means the
     * repository exposes no option flow.
     */
    override suspend fun getDefaultSeparationOptionAsFlow(): Flow<TaskSeparationType?>? {
        val flowDefaultSeparation = userRepository.getDefaultSeparationOptionAsFlow() ?: return null
        return flowDefaultSeparation.combine(userRepository.getCurrentUserAsFlow()) { defaultSeparationOption, _ ->
            defaultSeparationOption
        }
    }

    override suspend fun getDefaultSeparationOptionsList(): List<SeparationOptionItem.SeparationTracksItem> {
        // With the specialized-models flag on, every initial item is kept; otherwise tracks items
        // whose type is in specializedSeparations are dropped. Either way only tracks items
        // remain, each reset to unblocked, in a mutable list so the header can be inserted.
        val allItems =  if (featureConfigRepository.getFeatureConfig(
                AppFeatureConfig.SpecializedModelsOnMobile.key, AppFeatureConfig.SpecializedModelsOnMobile.value
            )
        ) {
            SeparationOptions.initialList
        } else {
            SeparationOptions.initialList
                .filterIsInstance<SeparationOptionItem.SeparationTracksItem>()
                .filterNot { separationTracksItem ->
                    separationTracksItem.taskSeparationType in SeparationOptions.ProUser.specializedSeparations
                }
        }.filterIsInstance<SeparationOptionItem.SeparationTracksItem>()
            .map { item -> item.copy(isBlocked = false) }
            .toMutableList()

        val user = userRepository.getCurrentUser()
        // Pro status here is read once from isPro at call time, not from the userIsPro flow.
        val userIsPro = user?.isPro == true
        // Header item shown above the selectable options
        val separationInfo = SeparationOptionItem.SeparationTracksItem(
            title = R.string.default_separation_settings,
            description = R.string.separation_defaults_info
        )

        // Index 0 puts the header ahead of the options before the pro/free branch runs.
        allItems.add(0, separationInfo)

        // Pro users get the list reordered by sortHiFiItems with no item blocked. For other users
        // the order is kept, and only items whose type is in restrictSeparations come back as
        // copies with isBlocked = true.
        return if (userIsPro) allItems.sortHiFiItems() else allItems.map {
            if (it.taskSeparationType in SeparationOptions.ProUser.restrictSeparations) {
                return@map it.copy(isBlocked = true)
            }
            it
        }
    }
}
