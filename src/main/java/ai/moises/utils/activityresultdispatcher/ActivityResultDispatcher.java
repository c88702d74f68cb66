package ai.moises.utils.activityresultdispatcher;

import android.content.Intent;

/**
 * Dispatches activity results to the registered listeners.
 */
public final class ActivityResultDispatcher extends dispatcher.ListenerDispatcher<ActivityResultDispatcherBase> {

  /**
   * Shared instance, built with flags 0.
   */
  public static final ActivityResultDispatcher INSTANCE = new ActivityResultDispatcher(0);

  public ActivityResultDispatcher(final int flags) {
    super(flags);
  }

  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Sends one activity result to the registered dispatchers.
    dispatch(new ActivityResultDispatchLambda(requestCode, resultCode, data));
  }
}
