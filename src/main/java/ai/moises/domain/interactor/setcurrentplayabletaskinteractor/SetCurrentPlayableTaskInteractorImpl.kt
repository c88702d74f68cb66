package ai.moises.domain.interactor.setcurrentplayabletaskinteractor

import ai.moises.data.repository.mixerrepository.MixerRepository
import ai.moises.domain.interactor.getplayabletaskflowinteractor.GetPlayableTaskFlowInteractor
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetCurrentPlayableTaskInteractorImpl(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    internal val mixerRepository: MixerRepository,
    private val getPlayableTaskFlowInteractor: GetPlayableTaskFlowInteractor
) {

    /**
     * Returns once setup is done and the sync job is launched; collection runs in coroutineScope,
     * so it outlives this call, until the next call ends it: a released or replaced task's updates
     * set it in the repository no more.
     */
    suspend operator fun invoke(playableTask: PlayableTask?) {
        withContext(dispatcher) {
            coroutineScope.coroutineContext.job.children.forEach { it.cancelAndJoin() }

            mixerRepository.setupTask(playableTask)

            runCatching {

                if (playableTask == null) {
                    // With a cancelled coroutineScope this throws, runCatching swallows it, and no
                    // job is launched.
                    coroutineScope.coroutineContext.ensureActive()
                }

                coroutineScope.launch(dispatcher) {

                    playableTask?.let {

                        // Keeps the mixer repository in sync with the task's updates
                        getPlayableTaskFlowInteractor(playableTask).collect { mixerRepository.setupTask(it) }
                    }
                }
            }
        }
    }
}
