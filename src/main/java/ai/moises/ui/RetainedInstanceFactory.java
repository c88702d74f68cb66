package ai.moises.ui;

import bindings.RetainedInstance;

/**
 * Every call returns a new RetainedInstance; this factory keeps no state.
 */
public final class RetainedInstanceFactory implements dagger.internal.Provider<Object> {
  @Override
  public final Object get() {
    return new RetainedInstance();
  }
}
