/*
 * Builds the song instructions view model for a song id. It draws repositories and the current
 * playable task interactor from the ComponentFactory that the stored SwitchingProvider2 returns.
 */
package ai.moises.ui;

import video.GetOpenVideoActionInteractor;
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract;
import ai.moises.data.repository.taskrepository.TaskMarker;
import ai.moises.ui.songintructions.SongInstructionsCallbacks;
import ai.moises.ui.songintructions.SongInstructionsViewModel;
import video.SelectVideoInteractor;
import kotlinx.coroutines.Dispatchers;
import resources.ResourceProvider;

/**
 * Implements SongInstructionsCallbacks by keeping the SwitchingProvider2 it was built with; as the
 * song instructions screen's SongInstructionsViewModel.Factory it builds that screen's view model.
 */
public final class SongInstructionsBinding implements SongInstructionsCallbacks, SongInstructionsViewModel.Factory {
  public final SwitchingProvider2 provider;

  public SongInstructionsBinding(SwitchingProvider2 provider) {
    this.provider = provider;
  }

  @Override
  public SongInstructionsViewModel create(String songId) {
    ComponentFactory component = provider.getComponent();
    // One ResourceProvider is fetched and shared by both video interactors built below.
    ResourceProvider resourceProvider = component.resourceProvider();
    // The song id is passed through without checks. The repositories are read from their providers
    // on each create call, not when the binding is made.
    return new SongInstructionsViewModel(songId, Dispatchers.getIO(),
        (TaskMarker) component.taskRepositoryProvider.get(),
        (PlaylistRepositoryContract) component.playlistRepositoryProvider.get(),
        component.getCurrentPlayableTaskInteractor(),
        new SelectVideoInteractor(resourceProvider), new GetOpenVideoActionInteractor(resourceProvider));
  }
}
