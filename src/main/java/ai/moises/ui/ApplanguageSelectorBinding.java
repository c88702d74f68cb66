package ai.moises.ui;

import ai.moises.ui.applanguage.AppLanguageSelector;

/**
 * Implements AppLanguageSelector by keeping the SwitchingProvider2 it was built with.
 */
public final class ApplanguageSelectorBinding implements AppLanguageSelector {
  public final SwitchingProvider2 provider;

  public ApplanguageSelectorBinding(SwitchingProvider2 provider) {
    this.provider = provider;
  }
}
