package ai.moises.data.repository.mixerrepository

internal suspend fun MixerRepositoryImpl.setupInitialMixerState() {
        mixerStateFlow?.value.also { state ->
            if (state == null) defaultMixerState?.let { localDataSource.localService.setMixerState(playableTaskFlow.value ?: return, it) }
            if (state != null) {
                // Copies into the default only the tracks it lacks, matched by trackId. When
                // defaultMixerState is null, the `== true` check fails and nothing is copied.
                state.tracksStates
                    ?.filter { defaultState ->
                        defaultMixerState?.tracksStates?.none { defaultState.trackId == it.trackId } == true
                    }?.forEach { addTrackStateToDefaultMixerState(it) }
            }
        }
    }
