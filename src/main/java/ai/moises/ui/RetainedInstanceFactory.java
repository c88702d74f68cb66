package ai.moises.ui;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * Every call returns a new retained lifecycle; this factory keeps no state.
 */
public final class RetainedInstanceFactory implements dagger.internal.Provider<Object> {
  @Override
  public final Object get() {
    return new RetainedLifecycleImpl();
  }
}
