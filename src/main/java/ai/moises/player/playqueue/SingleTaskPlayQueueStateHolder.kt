package ai.moises.player.playqueue

import ai.moises.data.model.Task
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.domain.interactor.gettaskbyidinteractor.GetTaskByIdInteractorImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * The play queue's source when the mixer is opened from neither the library nor a playlist: the
 * queue is the mixer's current task alone, so there is no further page to load.
 */
internal class SingleTaskPlayQueueStateHolder(
    private val scope: CoroutineScope,
    private val mixerRepository: MixerRepositoryImpl,
    private val getTaskByIdInteractor: GetTaskByIdInteractorImpl,
) : PlayQueueStateHolder {
    private val queue: StateFlow<List<Task>> by lazy {
        flow { mixerRepository.playableTaskFlow.collect(TaskToQueueMapper(this, getTaskByIdInteractor)) }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())
    }

    override fun getState(): StateFlow<List<Task>> = queue

    override fun isEmpty(): Boolean = queue.value.isEmpty()

    override fun clear() = Unit
}
