/*
 * Starts or stops one background job on each user emission; the job keeps
 * defaultSeparationFeatureAvailable in sync. jobRef holds that job across emissions, so a user
 * launches it only once, and a null user cancels it and forces the flag to false.
 */
package ai.moises.domain.interactor.defaultseparationoption

import ai.moises.data.model.User
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Collector do fluxo de usuário; inicia ou cancela o job que combina a opção
 * padrão com hasValidDefaultSeparation.
 */
class ValidSeparationJobCollector(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val interactor: DefaultSeparationOptionInteractorImpl,
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        if (value == null) {
            // The safe call lets repeated null users pass without error.
            jobRef.element?.cancel()
            jobRef.element = null
            interactor.defaultSeparationFeatureAvailable.value = false
        } else if (jobRef.element == null) {
            // The job runs in the interactor's scope, so it outlives this emit call.
            jobRef.element = interactor.interactorScope.launch {
                try {
                    // If this returns null, the job ends but jobRef stays set, so no new job
                    // starts until a null user clears it; availability is true only for a non-null
                    // option that is valid.
                    interactor.getDefaultSeparationOptionAsFlow()
                        ?.combine(interactor.hasValidDefaultSeparation) { separationOptionType, isDefaultSeparationOptionValid ->
                            isDefaultSeparationOptionValid && separationOptionType != null
                        }?.collect { isDefaultSeparationFeatureAvailable ->
                            interactor.defaultSeparationFeatureAvailable.value = isDefaultSeparationFeatureAvailable
                        }
                } catch (_: CancellationException) {
                    // cancelamento encerra a observação sem erro
                }
            }
        }
    }
}
