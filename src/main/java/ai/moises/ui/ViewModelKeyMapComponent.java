package ai.moises.ui;

import ai.moises.auth.authstrategy.constants.AuthStrategyConstants;
import ai.moises.ui.splashscreen.SplashScreenCallbacks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import java.util.Map;

/**
 * Activity-level component that keeps the app component and the VideoPlayerComponent it was
 * created with, and builds the key map returned by buildViewModelMap.
 */
public final class ViewModelKeyMapComponent
  implements ViewModelKeyMapParent,
  SplashScreenCallbacks,
  FragmentComponentManager.FragmentComponentBuilderEntryPoint,
  DefaultViewModelFactories.ActivityEntryPoint,
  HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
  ActivityComponent,
  GeneratedComponent {
  /**
   * Always refers to this same instance; it is final and set during construction.
   */
  public final ViewModelKeyMapComponent self = this;

  public final ComponentFactory appComponent;

  public final VideoPlayerComponent activityComponent;

  /**
   * Both references are stored exactly as given; neither is checked for null here.
   */
  public ViewModelKeyMapComponent(ComponentFactory appComponent, VideoPlayerComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  /**
   * Returns a new wrapper around a freshly built map on every call. Every value is Boolean.TRUE,
   * so only the set of keys carries information.
   */
  public final Map<Class<?>, Boolean> buildViewModelMap() {
    // The expected size of 81 matches the 81 entries below. It only presizes the builder, so a
    // wrong count changes allocation, not the result. Keys are plain strings, so renaming or
    // moving a listed class is not caught at compile time and its string must be edited by hand.
    // One key comes from AuthStrategyConstants.classKey instead of a literal.
    return LazyClassKeyMap.of(
        ImmutableMap.<String, Boolean>builderWithExpectedSize(81)
            .put("ai.moises.ui.accountinfo.AccountInfoViewModel", Boolean.TRUE)
            .put("ai.moises.ui.playlist.addsongtoplaylist.AddSongToPlaylistViewModel", Boolean.TRUE)
            .put("ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistViewModel", Boolean.TRUE)
            .put("ai.moises.ui.allownotificationdialog.NotificationViewModel", Boolean.TRUE)
            .put("ai.moises.ui.applanguage.AppLanguageViewModel", Boolean.TRUE)
            .put("ai.moises.ui.common.canceluploadtaskDialog.CancelUploadTaskDialogViewModel", Boolean.TRUE)
            .put("ai.moises.ui.capobanner.CapoBannerViewModel", Boolean.TRUE)
            .put("ai.moises.ui.changeseparationoption.ChangeSeparationOptionViewModel", Boolean.TRUE)
            .put("ai.moises.ui.chordlevelselector.ChordLevelViewModel", Boolean.TRUE)
            .put("ai.moises.ui.countinselector.CountInSelectorViewModel", Boolean.TRUE)
            .put("ai.moises.ui.countin.CountInViewModel", Boolean.TRUE)
            .put("ai.moises.ui.playlist.createplaylist.CreatePlaylistViewModel", Boolean.TRUE)
            .put("ai.moises.ui.defaultseparationoption.DefaultSeparationOptionViewModel", Boolean.TRUE)
            .put("ai.moises.ui.deleteaccountconfirmaction.DeleteAccountConfirmActionViewModel", Boolean.TRUE)
            .put("ai.moises.ui.deleteaccountdetailreason.DeleteAccountDetailReasonViewModel", Boolean.TRUE)
            .put("ai.moises.ui.deleteaccounreason.DeleteAccountReasonViewModel", Boolean.TRUE)
            .put("ai.moises.ui.deleteaccountsuccess.DeleteAccountSuccessViewModel", Boolean.TRUE)
            .put("ai.moises.ui.playlist.editplaylist.EditPlaylistViewModel", Boolean.TRUE)
            .put("ai.moises.ui.editsong.EditSongViewModel", Boolean.TRUE)
            .put("ai.moises.ui.emailsign.EmailSignViewModel", Boolean.TRUE)
            .put("ai.moises.ui.exportformatselector.ExportExtensionSelectorViewModel", Boolean.TRUE)
            .put("ai.moises.ui.exportprogress.ExportProgressViewModel", Boolean.TRUE)
            .put("ai.moises.ui.mixerhost.SongSectionsAvailabilityViewModel", Boolean.TRUE)
            .put("ai.moises.ui.featuresconfig.FeaturesConfigViewModel", Boolean.TRUE)
            .put("ai.moises.ui.globalchordnotationsetting.GlobalChordNotationSettingsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.globalchordsetting.GlobalChordsSettingsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.groupplaninvite.GroupPlanInviteViewModel", Boolean.TRUE)
            .put("ai.moises.ui.home.HomeViewModel", Boolean.TRUE)
            .put("ai.moises.ui.playlist.invitemembers.InviteMembersNotificationViewModel", Boolean.TRUE)
            .put("ai.moises.ui.playlist.invitemembers.InviteMembersViewModel", Boolean.TRUE)
            .put("ai.moises.ui.common.languagesheet.LanguageViewModel", Boolean.TRUE)
            .put("ai.moises.ui.common.leaveconfirmationdialog.LeaveConfirmationViewModel", Boolean.TRUE)
            .put(AuthStrategyConstants.classKey, Boolean.TRUE)
            .put("ai.moises.ui.MainActivityViewModel", Boolean.TRUE)
            .put("ai.moises.ui.mainnavigationhost.MainNavigationHostViewModel", Boolean.TRUE)
            .put("ai.moises.ui.metronomespeedcontrols.MetronomeSpeedControlsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.mixexport.MixExportViewModel", Boolean.TRUE)
            .put("ai.moises.ui.mixerlyrics.MixerLyricsViewModel2", Boolean.TRUE)
            .put("ai.moises.ui.onboarding.onboardingpage.OnboardingPageViewModel", Boolean.TRUE)
            .put("ai.moises.ui.onboardingskillsandgoals.OnboardingSkillAndGoalsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.passwordvalidation.PasswordValidationViewModel", Boolean.TRUE)
            .put("ai.moises.ui.pitchcontrols.PitchControlViewModel", Boolean.TRUE)
            .put("ai.moises.ui.planfeatureconfig.PlanFeatureConfigViewModel", Boolean.TRUE)
            .put("ai.moises.player.playercontrol.PlayerControlViewModel", Boolean.TRUE)
            .put("ai.moises.ui.playlist.playlistslist.PlaylistListViewModel", Boolean.TRUE)
            .put("ai.moises.ui.playlist.playlisttaskmoreoptions.PlaylistTaskMoreOptionsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.pricingpagehost.PricingPageHostViewModel", Boolean.TRUE)
            .put("ai.moises.ui.profile.ProfileViewModel", Boolean.TRUE)
            .put("ai.moises.ui.requestnotifications.RequestNotificationsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.restorepurchase.RestorePurchaseViewModel", Boolean.TRUE)
            .put("ai.moises.ui.searchtask.SearchViewModel", Boolean.TRUE)
            .put("ai.moises.ui.common.mixersongsections.SectionViewModel", Boolean.TRUE)
            .put("ai.moises.ui.playlist.shareplaylist.SharePlaylistScreenViewModel", Boolean.TRUE)
            .put("ai.moises.ui.socialmediasign.SocialMediaSignViewModel", Boolean.TRUE)
            .put("ai.moises.ui.songchordsnotationsetting.SongChordsNotationSettingsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.songchordssettings.SongChordsSettingsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.songintructions.SongInstructionsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.songmoreoptions.SongMoreOptionsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.mixerhost.SongSectionsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.songsettings.SongSettingsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.songslist.SongsListViewModel", Boolean.TRUE)
            .put("ai.moises.ui.splashscreen.SplashScreenViewModel", Boolean.TRUE)
            .put("ai.moises.ui.tabnavigation.TabNavigationViewModel", Boolean.TRUE)
            .put("ai.moises.ui.trackdownload.TrackDownloadViewModel", Boolean.TRUE)
            .put("ai.moises.ui.trackeffect.MixerOperatorViewModel", Boolean.TRUE)
            .put("ai.moises.ui.trackeffect.TrackEffectsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.trackexport.TrackExportViewModel", Boolean.TRUE)
            .put("ai.moises.ui.trackpan.TrackPanViewModel", Boolean.TRUE)
            .put("ai.moises.ui.trialbenefits.TrialBenefitsContainerViewModel", Boolean.TRUE)
            .put("ai.moises.ui.trimselector.TrimSelectorViewModel", Boolean.TRUE)
            .put("ai.moises.ui.mixerhost.UpgradabilityViewModel", Boolean.TRUE)
            .put("ai.moises.ui.usergoals.UserGoalsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.notificationsettings.UserNotificationsCenterViewModel", Boolean.TRUE)
            .put("ai.moises.ui.userreauth.UserReAuthViewModel", Boolean.TRUE)
            .put("ai.moises.ui.usersettings.UserSettingsViewModel", Boolean.TRUE)
            .put("ai.moises.ui.usersign.UserSignDialogViewModel", Boolean.TRUE)
            .put("ai.moises.ui.verifyemail.VerifyEmailViewModel", Boolean.TRUE)
            .put("ai.moises.ui.common.videoloop.VideoLoopViewModel", Boolean.TRUE)
            .put("ai.moises.ui.voicestudio.VoiceStudioViewModel", Boolean.TRUE)
            .put("ai.moises.ui.welcomenew.WelcomeNewViewModel", Boolean.TRUE)
            .put("ai.moises.ui.welcome.WelcomeViewModel", Boolean.TRUE)
            .buildOrThrow());
  }

  /** The view-model factory of this activity: the keys above, each view model built by its own component. */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(buildViewModelMap(), getViewModelComponentBuilder());
  }

  /** The keys that hiltViewModel() (HiltViewModelFactory.createInternal) checks, as for the activity's factory. */
  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    return buildViewModelMap();
  }

  /** Each view model's component, built from the app's and this activity's. */
  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelComponentBuilder() {
      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        Preconditions.checkNotNull(lifecycle);
        return this;
      }

      @Override
      public ViewModelComponent build() {
        return new InteractorComponent(appComponent, activityComponent);
      }
    };
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder() {
      @Override
      public FragmentComponentBuilder fragment(Fragment fragment) {
        Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public FragmentComponent build() {
        return new UiComponent(appComponent, activityComponent, ViewModelKeyMapComponent.this);
      }
    };
  }
}
