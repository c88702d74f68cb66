package ai.moises.data.repository.mixerrepository

suspend fun MixerRepositoryImpl.setupInitialMixerState() {
        mMixerState?.value.also { state ->
            if (state == null) mDefaultMixerState?.let { setMixerState(it) }
            if (state != null) {
                // Copies into the default only the tracks it lacks, matched by trackId. When
                // mDefaultMixerState is null, the `== true` check fails and nothing is copied.
                state.getTracksStates()
                    ?.filter { defaultState ->
                        mDefaultMixerState?.getTracksStates()?.none { defaultState.trackId == it.trackId } == true
                    }?.forEach { addTrackStateToDefault(it) }
            }
        }
    }
