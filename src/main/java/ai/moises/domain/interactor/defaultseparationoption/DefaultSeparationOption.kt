package ai.moises.domain.interactor.defaultseparationoption

import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.TaskSeparationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The user's default separation option, and the options it may be set to. */
interface DefaultSeparationOption {
    val hasValidDefaultSeparation: StateFlow<Boolean>

    suspend fun getDefaultSeparationOptionAsFlow(): Flow<TaskSeparationType?>?

    suspend fun getDefaultSeparationOptionsList(): List<SeparationOptionItem.SeparationTracksItem>
}

/** The name some callers use for [DefaultSeparationOption]. */
typealias DefaultSeparationOptionInteractor = DefaultSeparationOption
