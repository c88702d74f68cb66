package ai.moises.utils.onkeydowndispatcher;

import android.view.KeyEvent;

import kotlin.Unit;

public final class OnKeyDownDispatcher extends dispatcher.ListenerDispatcher implements OnKeyDownListener {

  public static final OnKeyDownDispatcher INSTANCE = new OnKeyDownDispatcher(0);

  public OnKeyDownDispatcher(final int flags) {
    super(flags);
  }

  @Override
  public void onKeyDown(final int keyCode, final KeyEvent event) {
    // Key events go out through dispatchEach, while activity results use dispatch.
    dispatchEach(
      listener -> {
        listener.onKeyDown(keyCode, event);
        return Unit.INSTANCE;
      }
    );
  }
}
