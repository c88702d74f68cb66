package ai.moises.data.repository.mixerrepository

/** The name some callers give to [MixerRepositoryCallbacks]. */
typealias MixerRepository = MixerRepositoryCallbacks
