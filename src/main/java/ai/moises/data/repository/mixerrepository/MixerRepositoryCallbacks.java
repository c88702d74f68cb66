package ai.moises.data.repository.mixerrepository;

/**
 * Declares no methods, so any class can implement it.
 */
public interface MixerRepositoryCallbacks {}
