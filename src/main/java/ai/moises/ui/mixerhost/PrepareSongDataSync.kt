/*
 * Syncs the playable task's sections onto the mixer through syncSectionsInteractor.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask

private suspend fun MixerHostViewModel.prepareSongDataSync(playableTask: PlayableTask): Unit {
    syncSectionsInteractor.syncSectionsOnMixer(playableTask)
}
