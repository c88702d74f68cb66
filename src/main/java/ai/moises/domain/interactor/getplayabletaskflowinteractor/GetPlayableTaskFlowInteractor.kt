package ai.moises.domain.interactor.getplayabletaskflowinteractor

/** The name its callers use for [GetPlayableTaskFlowInteractorImpl]. */
typealias GetPlayableTaskFlowInteractor = GetPlayableTaskFlowInteractorImpl
