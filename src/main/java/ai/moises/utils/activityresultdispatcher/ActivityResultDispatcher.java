package ai.moises.utils.activityresultdispatcher;

import android.content.Intent;

import kotlin.Unit;

/**
 * Dispatches activity results to the registered listeners.
 */
public final class ActivityResultDispatcher extends dispatcher.ListenerDispatcher {

  /**
   * Shared instance, built with flags 0.
   */
  public static final ActivityResultDispatcher INSTANCE = new ActivityResultDispatcher(0);

  public ActivityResultDispatcher(final int flags) {
    super(flags);
  }

  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Sends one activity result to the listeners; the lambda must return Unit to satisfy the
    // callback type.
    dispatch(
      listener -> {
        listener.onActivityResult(requestCode, resultCode, data);
        return Unit.INSTANCE;
      }
    );
  }
}
