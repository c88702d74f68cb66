/*
 * Acts as the activity-retained Hilt component. It holds the application component, keeps one
 * memoized retained lifecycle, and builds an activity component for each activity. A static helper
 * makes a video player on the IO dispatcher.
 */
package ai.moises.ui;

import ai.moises.player.videoplayer.SimpleVideoPlayer;

import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class VideoPlayerComponent implements ActivityRetainedComponent,
  ActivityComponentManager.ActivityComponentBuilderEntryPoint,
  HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
  GeneratedComponent {
  public final VideoPlayerComponent self = this;

  public final ComponentFactory appComponent;

  public final dagger.internal.Provider helperProvider;

  public VideoPlayerComponent(ComponentFactory appComponent) {
    this.appComponent = appComponent;
    // DoubleCheck memoizes the factory's first RetainedLifecycleImpl. So every
    // getActivityRetainedLifecycle call on this component returns that one object, although the
    // factory makes a new one each time.
    this.helperProvider = dagger.internal.DoubleCheck.provider(new RetainedInstanceFactory());
  }

  public static SimpleVideoPlayer createVideoPlayer(VideoPlayerComponent instance) {
    CoroutineDispatcher dispatcher = Dispatchers.getIO();
    // Throws NullPointerException if the dispatcher is null; otherwise each call returns a new
    // SimpleVideoPlayer.
    Preconditions.checkNotNull(dispatcher);
    return new SimpleVideoPlayer(dispatcher);
  }

  /** Builds the activity component of each activity that this retained component outlives. */
  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder() {
      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        // The activity is null-checked and then dropped; build() does not use it.
        Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ActivityComponent build() {
        // Each build creates a new ViewModelKeyMapComponent sharing this retained component and
        // the application component.
        return new ViewModelKeyMapComponent(appComponent, VideoPlayerComponent.this);
      }
    };
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast holds because the factory's only product is a RetainedLifecycleImpl.
    return (ActivityRetainedLifecycle) helperProvider.get();
  }
}
