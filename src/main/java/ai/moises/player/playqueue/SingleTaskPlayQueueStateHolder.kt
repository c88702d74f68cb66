package ai.moises.player.playqueue

import ai.moises.data.model.Task
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractorImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * The play queue's source when the mixer is opened from neither the library nor a playlist: the
 * queue is the mixer's current task alone, so there is no further page to load.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class SingleTaskPlayQueueStateHolder(
    private val scope: CoroutineScope,
    private val mixerRepository: MixerRepositoryImpl,
    private val getTaskByIdInteractor: GetTaskByIdInteractorImpl,
) : PlayQueueStateHolder {
    private val queue: StateFlow<List<Task>> by lazy {
        mixerRepository.playableTaskFlow
            .mapLatest { task -> listOfNotNull(task?.let { getTaskByIdInteractor(it.taskId, it.playlistTaskId) }) }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())
    }

    override fun getState(): StateFlow<List<Task>> = queue

    override fun isEmpty(): Boolean = queue.value.isEmpty()

    override fun clear() = Unit
}
