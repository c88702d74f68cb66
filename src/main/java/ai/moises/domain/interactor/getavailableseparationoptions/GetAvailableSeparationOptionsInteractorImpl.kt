/*
 * Builds the list of separation options for a task and marks each option as available, enabled or
 * blocked. The marks depend on the current user's plan and on the separations the task already
 * holds. Offline-only tasks get a single fixed emission. Other tasks get a flow that recomputes
 * the options on each user emission. Both paths start from getSeparationOptions, which picks the
 * base list from a feature flag and adds custom separations. Failed separate operations are
 * ignored throughout, so a failed separation never counts as present.
 */
package ai.moises.domain.interactor.getavailableseparationoptions

import ai.moises.data.model.OperationStatus
import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.SeparationOptions
import ai.moises.data.model.Task
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractorImpl
import ai.moises.exception.TaskNotFoundException
import ai.moises.exception.UserNotFoundException
import ai.moises.extension.sortHiFiItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetAvailableSeparationOptionsInteractorImpl(
    private val userRepository: UserMarker,
    private val getTaskByIdInteractor: GetTaskByIdInteractorImpl,
    private val taskRepository: TaskMarker,
    private val featureConfigRepository: FeatureConfigSource,
) {
    suspend operator fun invoke(taskId: String): Flow<List<SeparationOptionItem>> {
        // A missing task throws before any flow is built, so the caller sees the exception from
        // the suspend call itself.
        val task = getTaskByIdInteractor(taskId, null) ?: throw TaskNotFoundException(taskId)
        return if (task.isOfflineOnly()) {
            flowOf(getOptionsWithAvailability(task))
        } else {
            (taskRepository as TaskRepositoryImpl).fetchTaskById(taskId)

            val userFlow = (userRepository as UserRepositoryImpl).getCurrentUserAsFlow()
            userFlow.map { value ->
                val user = value ?: throw UserNotFoundException()
                // For pro users, each track option is marked unavailable and disabled. It is
                // blocked only when the task already has a non-failed separation of that type. The
                // items are ordered by sortHiFiItems first.
                val availabilityOptions = if (user.isPro) {
                    getSeparationOptions(task).sortHiFiItems().map {
                        when (it) {
                            is SeparationOptionItem.SeparationHeaderItem -> {
                                it.copy()
                            }

                            is SeparationOptionItem.SeparationTracksItem -> {
                                it.copy(
                                    isAvailable = false,
                                    isEnabled = false,
                                    isBlocked = hasSeparationOfType(
                                        task,
                                        it.taskSeparationType
                                    )
                                )
                            }
                        }
                    }
                } else if (user.subscriptionActive == true) {
                    // Users with an active subscription who are not pro get the same marks as
                    // offline-only tasks.
                    getOptionsWithAvailability(task)
                } else {
                    getSeparationOptions(task).map {
                        // For other users, the purchasable types are the union of the free-user
                        // newAPI block and the restricted pro separations.
                        val allOptions = mutableSetOf<TaskSeparationType>().apply {
                            addAll(SeparationOptions.FreeUserBlock.newAPI)
                            addAll(SeparationOptions.ProUser.restrictSeparations)
                        }
                        when (it) {
                            is SeparationOptionItem.SeparationHeaderItem -> {
                                it.copy()
                            }
                            is SeparationOptionItem.SeparationTracksItem -> {
                                val isPurchasable = it.taskSeparationType in allOptions
                                val isEmpty = hasSeparationOfType(
                                    task,
                                    it.taskSeparationType
                                )
                                // Example: a type in newAPI with no existing operation is
                                // available and not blocked. Once a non-failed operation of that
                                // type exists, it becomes unavailable and blocked.
                                it.copy(
                                    isAvailable = isPurchasable && !isEmpty,
                                    isEnabled = false,
                                    isBlocked = isEmpty
                                )
                            }
                        }
                    }
                }
                availabilityOptions
            }
        }
    }

    fun getSeparationOptions(task: Task): List<SeparationOptionItem> {
        // When the flag is on, the full initial list is used, header items included. When it is
        // off, filterIsInstance drops the headers, and specialized types stay only if the task
        // already has a non-failed separation of that type. A specialized type whose only
        // operation failed is therefore removed.
        val optionsList = with(AppFeatureConfig.SpecializedModelsOnMobile) {
            if (
                (featureConfigRepository as FeatureConfigRepositoryImpl).getFeatureConfig(key, value) as Boolean
            ) SeparationOptions.initialList
            else {
                val separationOptionsList =
                    getNonFailedSeparateOperations(task).map { it.taskSeparationType }
                SeparationOptions.initialList
                    .filterIsInstance<SeparationOptionItem.SeparationTracksItem>()
                    .filter {
                        !(it.taskSeparationType in SeparationOptions.ProUser.specializedSeparations &&
                            it.taskSeparationType !in separationOptionsList)
                    }
            }
        }.run {
            // Here, this is the base list chosen above. Each non-failed custom separation is
            // placed in front of it as an enabled track item. Its size comes from its track list,
            // or 0 when there is none.
            getNonFailedSeparateOperations(task)
                .filter { it.taskSeparationType == TaskSeparationType.Custom }
                .map {
                    SeparationOptionItem.SeparationTracksItem(
                        taskSeparationType = it.taskSeparationType,
                        tracksSize = it.tracksList?.size ?: 0,
                        isAvailable = false,
                        isEnabled = true
                    )
                } + this
        }

        return optionsList
    }

    /**
     * A track option is available only if its type is in the restricted pro separations and the
     * task has no separation of that type yet. isEnabled is forced to false, which overrides the
     * true set on custom items.
     */
    fun getOptionsWithAvailability(task: Task) = getSeparationOptions(task).map {
        when (it) {
            is SeparationOptionItem.SeparationHeaderItem -> {
                it.copy()
            }
            is SeparationOptionItem.SeparationTracksItem -> {
                val isEmpty = hasSeparationOfType(
                    task,
                    it.taskSeparationType
                )
                it.copy(
                    isAvailable = it.taskSeparationType in SeparationOptions.ProUser.restrictSeparations &&
                        !isEmpty,
                    isEnabled = false,
                    isBlocked = isEmpty
                )
            }
        }
    }

    companion object {
        fun getNonFailedSeparateOperations(task: Task) = task.operations.filterIsInstance<SeparateOperation>()
            .filter { operation -> operation.status != OperationStatus.Failed }

        fun hasSeparationOfType(task: Task, type: TaskSeparationType?) =
            getNonFailedSeparateOperations(task).any { it.taskSeparationType == type }
    }
}
