package ai.moises.domain.interactor.defaultseparationoption

import ai.moises.data.model.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector compartilhado do DefaultSeparationOptionInteractorImpl.
 */
class DefaultSeparationCollector(
    private val interactor: DefaultSeparationOptionInteractorImpl,
    private val mode: Int,
) : FlowCollector<Any?> {
    // mode == 0 → collector do fluxo de usuário
    // qualquer outro mode → collector da disponibilidade da separação padrão

    override suspend fun emit(value: Any?) {
        // Mode 0 handles the user flow; any other mode handles the availability flow.
        when (mode) {
            0 -> {
                // A null user is accepted here, so userIsPro becomes false.
                val user = value as User?
                interactor.userIsPro.value = user?.subscriptionActive == true
                // Runs after userIsPro is updated, so onUserChanged sees the new value.
                interactor.onUserChanged(user)
            }
            else -> {
                // Values in this mode must be a non-null Boolean; anything else makes the cast
                // throw.
                val isProOrBasic = value as Boolean
                interactor.defaultSeparationFeatureAvailable.value = isProOrBasic
            }
        }
    }
}
