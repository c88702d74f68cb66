/*
 * Interface adding no members to the MixerRepositoryCallbacks it extends.
 */
package ai.moises.data.repository.mixerrepository;

public interface MixerRepositoryObserver extends MixerRepositoryCallbacks {}
