package ai.moises.ui;

import ai.moises.player.videoplayer.SimpleVideoPlayer;

import dagger.internal.Preconditions;
import components.RetainedComponentEntry;
import components.RetainedComponentType;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import generated.GeneratedMarker;

/**
 * Keeps the app component and one helper provider, created once per component.
 */
public final class VideoPlayerComponent implements RetainedComponentType, RetainedComponentEntry, GeneratedMarker {
  /**
   * Always refers to this same instance; it is final.
   */
  public final VideoPlayerComponent self = this;

  public final ComponentFactory appComponent;

  public final dagger.internal.Provider helperProvider;

  public VideoPlayerComponent(ComponentFactory appComponent) {
    this.appComponent = appComponent;
    this.helperProvider = dagger.internal.DoubleCheck.provider(new RetainedInstanceFactory());
  }

  /**
   * Builds a new SimpleVideoPlayer on every call, using the dispatcher checked just before.
   * Nothing is cached.
   */
  public static SimpleVideoPlayer createVideoPlayer(VideoPlayerComponent instance) {
    CoroutineDispatcher dispatcher = Dispatchers.getIO();
    Preconditions.checkNotNull(dispatcher);
    return new SimpleVideoPlayer(dispatcher);
  }
}
