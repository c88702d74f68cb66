package ai.moises.ui.mixerhost

/**
 * Observa alterações no estado do badge de acordes no botão
 * de configurações do mixer. Atualiza [shouldShowSettingsBadge] na UI.
 */
internal suspend fun MixerHostViewModel.observeShouldShowSettingsBadge() {
    // Suspends while the interactor flow is active; each value overwrites the previous one.
    shouldShowChordsBadgeInteractor()
        .collect { show ->
            shouldShowSettingsBadge.value = show
        }
}
