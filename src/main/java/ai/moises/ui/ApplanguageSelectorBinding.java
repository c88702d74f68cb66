package ai.moises.ui;

import video.GetOpenVideoActionInteractor;
import ai.moises.data.dao.GetAppLanguagesUseCase;
import ai.moises.ui.applanguage.AppLanguageSelector;
import ai.moises.ui.applanguage.AppLanguageViewModel;
import ai.moises.ui.applanguage.AppLanguageViewModelFactory;
import resources.ResourceProvider;

/**
 * Implements AppLanguageSelector by keeping the SwitchingProvider2 it was built with; as the app
 * language screen's AppLanguageViewModelFactory it builds that screen's view model.
 */
public final class ApplanguageSelectorBinding implements AppLanguageSelector, AppLanguageViewModelFactory {
  public final SwitchingProvider2 provider;

  public ApplanguageSelectorBinding(SwitchingProvider2 provider) {
    this.provider = provider;
  }

  @Override
  public AppLanguageViewModel create() {
    ResourceProvider resourceProvider = provider.getComponent().resourceProvider();
    return new AppLanguageViewModel(new GetAppLanguagesUseCase(resourceProvider), new GetOpenVideoActionInteractor(resourceProvider));
  }
}
