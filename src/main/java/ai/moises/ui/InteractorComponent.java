/*
 * Acts as the Hilt component for view models. At construction it creates one SwitchingProvider2
 * for each index from 0 to 80, and each gets the application component, the retained activity
 * component, this instance and its index, so the index is the only argument that differs. Hilt's
 * view-model factory reads two maps from it, both keyed by view-model class name.
 * getHiltViewModelMap returns the providers for indices 0 to 74, and getHiltViewModelAssistedMap
 * returns, for indices 75 to 80, the objects got by calling get() on new providers. Two static
 * helpers build interactors on the IO dispatcher from providers held by the application component,
 * and ViewModelKeyMapComponent's builder creates a new instance on each build.
 */
package ai.moises.ui;

import ai.moises.data.remoteconfig.RemoteConfigFlags;
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource;
import ai.moises.data.repository.userrepository.UserMarker;
import ai.moises.domain.interactor.assertsubscriptionmanagementinteractor.AssertSubscriptionManagementInteractor;
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.GetBlockedSeparationReasonInteractor;
import ai.moises.domain.interactor.refreshfeaturesconfigsinteractor.RefreshAvailableFeatureConfigsInteractor;
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor;
import ai.moises.domain.interactor.usertoken.UserTokenInteractor;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The two map getters at the end of this class are how
 * HiltViewModelFactory.ViewModelFactoriesEntryPoint reaches the providers; ViewModelComponent and
 * GeneratedComponent add no methods here.
 */
public final class InteractorComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  /**
   * The application-level component. Both static provide methods read their repository and
   * interactor providers from this field of the instance they receive, and the assisted map passes
   * it to each new provider.
   */
  public final ComponentFactory appComponent;

  /**
   * Each of provider0 to provider74 carries the index equal to its number, and getHiltViewModelMap
   * pairs them with class names in that same order: provider0 serves AccountInfoViewModel and
   * provider74 serves WelcomeViewModel. If a field's index or a map line changes without the
   * other, a class name points to a provider built with a different index. provider0 is also the
   * one the assisted map asks for getContextProvider().
   */
  public final SwitchingProvider2 provider0;
  public final SwitchingProvider2 provider1;
  /**
   * Index 2 serves AddTaskToPlaylistViewModel and index 1 serves AddSongToPlaylistViewModel; both
   * live under ai.moises.ui.playlist.
   */
  public final SwitchingProvider2 provider2;
  public final SwitchingProvider2 provider3;
  public final SwitchingProvider2 provider4;
  public final SwitchingProvider2 provider5;
  public final SwitchingProvider2 provider6;
  public final SwitchingProvider2 provider7;
  public final SwitchingProvider2 provider8;
  public final SwitchingProvider2 provider9;
  /**
   * Index 10 serves CreatePlaylistViewModel. Indices 11 to 15 follow with
   * DefaultSeparationOptionViewModel and the four account-deletion view models.
   */
  public final SwitchingProvider2 provider10;
  public final SwitchingProvider2 provider11;
  public final SwitchingProvider2 provider12;
  public final SwitchingProvider2 provider13;
  public final SwitchingProvider2 provider14;
  public final SwitchingProvider2 provider15;
  public final SwitchingProvider2 provider16;
  public final SwitchingProvider2 provider17;
  public final SwitchingProvider2 provider18;
  public final SwitchingProvider2 provider19;
  /**
   * Index 20 serves ExportProgressViewModel and index 21 serves the mixer host's
   * SongSectionsAvailabilityViewModel; their map lines keep the order of these fields.
   */
  public final SwitchingProvider2 provider20;
  public final SwitchingProvider2 provider21;
  public final SwitchingProvider2 provider22;
  public final SwitchingProvider2 provider23;
  public final SwitchingProvider2 provider24;
  /**
   * Index 25 serves HomeViewModel; indices 26 and 27 serve InviteMembersNotificationViewModel and
   * the common LanguageViewModel.
   */
  public final SwitchingProvider2 provider25;
  public final SwitchingProvider2 provider26;
  public final SwitchingProvider2 provider27;
  public final SwitchingProvider2 provider28;
  public final SwitchingProvider2 provider29;
  /**
   * Index 30 serves MainActivityViewModel, with LocalSettingsViewModel at index 29 just before it.
   */
  public final SwitchingProvider2 provider30;
  public final SwitchingProvider2 provider31;
  public final SwitchingProvider2 provider32;
  public final SwitchingProvider2 provider33;
  public final SwitchingProvider2 provider34;
  /**
   * Indices 35 and 36 serve the two onboarding view models, the page one and the skills-and-goals
   * one.
   */
  public final SwitchingProvider2 provider35;
  public final SwitchingProvider2 provider36;
  public final SwitchingProvider2 provider37;
  public final SwitchingProvider2 provider38;
  public final SwitchingProvider2 provider39;
  /**
   * Index 40 serves PlayerControlViewModel, the only entry of the plain map whose package is
   * outside ai.moises.ui.
   */
  public final SwitchingProvider2 provider40;
  public final SwitchingProvider2 provider41;
  public final SwitchingProvider2 provider42;
  public final SwitchingProvider2 provider43;
  public final SwitchingProvider2 provider44;
  public final SwitchingProvider2 provider45;
  public final SwitchingProvider2 provider46;
  public final SwitchingProvider2 provider47;
  public final SwitchingProvider2 provider48;
  public final SwitchingProvider2 provider49;
  /**
   * Index 50 serves SongChordsNotationSettingsViewModel. Indices 51 to 55 continue with the song
   * chords settings, more options, sections, settings and list view models.
   */
  public final SwitchingProvider2 provider50;
  public final SwitchingProvider2 provider51;
  public final SwitchingProvider2 provider52;
  /**
   * Index 53 serves the mixer host's SongSectionsViewModel; its sibling
   * SongSectionsAvailabilityViewModel is at index 21.
   */
  public final SwitchingProvider2 provider53;
  public final SwitchingProvider2 provider54;
  public final SwitchingProvider2 provider55;
  public final SwitchingProvider2 provider56;
  public final SwitchingProvider2 provider57;
  public final SwitchingProvider2 provider58;
  public final SwitchingProvider2 provider59;
  /**
   * Index 60 serves TrackEffectsViewModel; index 59, MixerOperatorViewModel, comes from the same
   * trackeffect package.
   */
  public final SwitchingProvider2 provider60;
  public final SwitchingProvider2 provider61;
  public final SwitchingProvider2 provider62;
  public final SwitchingProvider2 provider63;
  /**
   * Index 64 serves TrimSelectorViewModel and index 65 serves the mixer host's
   * UpgradabilityViewModel.
   */
  public final SwitchingProvider2 provider64;
  public final SwitchingProvider2 provider65;
  public final SwitchingProvider2 provider66;
  public final SwitchingProvider2 provider67;
  public final SwitchingProvider2 provider68;
  public final SwitchingProvider2 provider69;
  /**
   * Index 70 serves UserSignDialogViewModel; indices 71 to 74 are the verify-email, voice studio
   * and two welcome view models.
   */
  public final SwitchingProvider2 provider70;
  public final SwitchingProvider2 provider71;
  public final SwitchingProvider2 provider72;
  public final SwitchingProvider2 provider73;
  /**
   * This is the last plain index. builderWithExpectedSize(75) counts indices 0 to 74, but it is
   * only a sizing hint, so adding an entry without raising it still builds.
   */
  public final SwitchingProvider2 provider74;
  /**
   * Fields provider75 to provider80 are typed as dagger.internal.Provider because their
   * SwitchingProvider2 goes through dagger.internal.SingleCheck.provider before being stored.
   */
  public final dagger.internal.Provider provider75;
  /**
   * Fields 75 to 80 carry the indices that the assisted map gives, in order, to
   * AppLanguageViewModel, GroupPlanInviteViewModel, InviteMembersViewModel,
   * SharePlaylistScreenViewModel, SongInstructionsViewModel and VideoLoopViewModel.
   */
  public final dagger.internal.Provider provider76;
  public final dagger.internal.Provider provider77;
  public final dagger.internal.Provider provider78;
  public final dagger.internal.Provider provider79;
  public final dagger.internal.Provider provider80;

  /**
   * Creates all 81 providers at once, in index order. Each provider receives this before the
   * constructor has finished, so at that moment the fields with higher numbers are still null.
   */
  public InteractorComponent(ComponentFactory appComponent, VideoPlayerComponent activityComponent) {
    this.appComponent = appComponent;
    // Index 0. Each following line differs only in its index and target field, and the two must
    // match for the maps to pair the right names.
    this.provider0 = new SwitchingProvider2(appComponent, activityComponent, this, 0);
    this.provider1 = new SwitchingProvider2(appComponent, activityComponent, this, 1);
    this.provider2 = new SwitchingProvider2(appComponent, activityComponent, this, 2);
    this.provider3 = new SwitchingProvider2(appComponent, activityComponent, this, 3);
    this.provider4 = new SwitchingProvider2(appComponent, activityComponent, this, 4);
    this.provider5 = new SwitchingProvider2(appComponent, activityComponent, this, 5);
    this.provider6 = new SwitchingProvider2(appComponent, activityComponent, this, 6);
    this.provider7 = new SwitchingProvider2(appComponent, activityComponent, this, 7);
    this.provider8 = new SwitchingProvider2(appComponent, activityComponent, this, 8);
    this.provider9 = new SwitchingProvider2(appComponent, activityComponent, this, 9);
    this.provider10 = new SwitchingProvider2(appComponent, activityComponent, this, 10);
    this.provider11 = new SwitchingProvider2(appComponent, activityComponent, this, 11);
    this.provider12 = new SwitchingProvider2(appComponent, activityComponent, this, 12);
    this.provider13 = new SwitchingProvider2(appComponent, activityComponent, this, 13);
    this.provider14 = new SwitchingProvider2(appComponent, activityComponent, this, 14);
    this.provider15 = new SwitchingProvider2(appComponent, activityComponent, this, 15);
    this.provider16 = new SwitchingProvider2(appComponent, activityComponent, this, 16);
    this.provider17 = new SwitchingProvider2(appComponent, activityComponent, this, 17);
    this.provider18 = new SwitchingProvider2(appComponent, activityComponent, this, 18);
    this.provider19 = new SwitchingProvider2(appComponent, activityComponent, this, 19);
    this.provider20 = new SwitchingProvider2(appComponent, activityComponent, this, 20);
    this.provider21 = new SwitchingProvider2(appComponent, activityComponent, this, 21);
    this.provider22 = new SwitchingProvider2(appComponent, activityComponent, this, 22);
    this.provider23 = new SwitchingProvider2(appComponent, activityComponent, this, 23);
    this.provider24 = new SwitchingProvider2(appComponent, activityComponent, this, 24);
    this.provider25 = new SwitchingProvider2(appComponent, activityComponent, this, 25);
    this.provider26 = new SwitchingProvider2(appComponent, activityComponent, this, 26);
    this.provider27 = new SwitchingProvider2(appComponent, activityComponent, this, 27);
    this.provider28 = new SwitchingProvider2(appComponent, activityComponent, this, 28);
    this.provider29 = new SwitchingProvider2(appComponent, activityComponent, this, 29);
    this.provider30 = new SwitchingProvider2(appComponent, activityComponent, this, 30);
    this.provider31 = new SwitchingProvider2(appComponent, activityComponent, this, 31);
    this.provider32 = new SwitchingProvider2(appComponent, activityComponent, this, 32);
    this.provider33 = new SwitchingProvider2(appComponent, activityComponent, this, 33);
    this.provider34 = new SwitchingProvider2(appComponent, activityComponent, this, 34);
    this.provider35 = new SwitchingProvider2(appComponent, activityComponent, this, 35);
    this.provider36 = new SwitchingProvider2(appComponent, activityComponent, this, 36);
    this.provider37 = new SwitchingProvider2(appComponent, activityComponent, this, 37);
    this.provider38 = new SwitchingProvider2(appComponent, activityComponent, this, 38);
    this.provider39 = new SwitchingProvider2(appComponent, activityComponent, this, 39);
    this.provider40 = new SwitchingProvider2(appComponent, activityComponent, this, 40);
    this.provider41 = new SwitchingProvider2(appComponent, activityComponent, this, 41);
    this.provider42 = new SwitchingProvider2(appComponent, activityComponent, this, 42);
    this.provider43 = new SwitchingProvider2(appComponent, activityComponent, this, 43);
    this.provider44 = new SwitchingProvider2(appComponent, activityComponent, this, 44);
    this.provider45 = new SwitchingProvider2(appComponent, activityComponent, this, 45);
    this.provider46 = new SwitchingProvider2(appComponent, activityComponent, this, 46);
    this.provider47 = new SwitchingProvider2(appComponent, activityComponent, this, 47);
    this.provider48 = new SwitchingProvider2(appComponent, activityComponent, this, 48);
    this.provider49 = new SwitchingProvider2(appComponent, activityComponent, this, 49);
    this.provider50 = new SwitchingProvider2(appComponent, activityComponent, this, 50);
    this.provider51 = new SwitchingProvider2(appComponent, activityComponent, this, 51);
    this.provider52 = new SwitchingProvider2(appComponent, activityComponent, this, 52);
    this.provider53 = new SwitchingProvider2(appComponent, activityComponent, this, 53);
    this.provider54 = new SwitchingProvider2(appComponent, activityComponent, this, 54);
    this.provider55 = new SwitchingProvider2(appComponent, activityComponent, this, 55);
    this.provider56 = new SwitchingProvider2(appComponent, activityComponent, this, 56);
    this.provider57 = new SwitchingProvider2(appComponent, activityComponent, this, 57);
    this.provider58 = new SwitchingProvider2(appComponent, activityComponent, this, 58);
    this.provider59 = new SwitchingProvider2(appComponent, activityComponent, this, 59);
    this.provider60 = new SwitchingProvider2(appComponent, activityComponent, this, 60);
    this.provider61 = new SwitchingProvider2(appComponent, activityComponent, this, 61);
    this.provider62 = new SwitchingProvider2(appComponent, activityComponent, this, 62);
    this.provider63 = new SwitchingProvider2(appComponent, activityComponent, this, 63);
    this.provider64 = new SwitchingProvider2(appComponent, activityComponent, this, 64);
    this.provider65 = new SwitchingProvider2(appComponent, activityComponent, this, 65);
    this.provider66 = new SwitchingProvider2(appComponent, activityComponent, this, 66);
    this.provider67 = new SwitchingProvider2(appComponent, activityComponent, this, 67);
    this.provider68 = new SwitchingProvider2(appComponent, activityComponent, this, 68);
    this.provider69 = new SwitchingProvider2(appComponent, activityComponent, this, 69);
    this.provider70 = new SwitchingProvider2(appComponent, activityComponent, this, 70);
    this.provider71 = new SwitchingProvider2(appComponent, activityComponent, this, 71);
    this.provider72 = new SwitchingProvider2(appComponent, activityComponent, this, 72);
    this.provider73 = new SwitchingProvider2(appComponent, activityComponent, this, 73);
    // Index 74 closes the plain range that getHiltViewModelMap reads.
    this.provider74 = new SwitchingProvider2(appComponent, activityComponent, this, 74);
    // Indices 75 to 80 pass through dagger.internal.SingleCheck.provider. Moving an index into or out of this
    // range also changes the field's declared type.
    this.provider75 = dagger.internal.SingleCheck.provider(new SwitchingProvider2(appComponent, activityComponent, this, 75));
    // SingleCheck caches the first value get() returns and hands back that value afterwards, so
    // each of these six fields yields one object per component.
    this.provider76 = dagger.internal.SingleCheck.provider(new SwitchingProvider2(appComponent, activityComponent, this, 76));
    this.provider77 = dagger.internal.SingleCheck.provider(new SwitchingProvider2(appComponent, activityComponent, this, 77));
    this.provider78 = dagger.internal.SingleCheck.provider(new SwitchingProvider2(appComponent, activityComponent, this, 78));
    this.provider79 = dagger.internal.SingleCheck.provider(new SwitchingProvider2(appComponent, activityComponent, this, 79));
    // Index 80 is the last; getHiltViewModelAssistedMap uses the same six indices, 75 to 80.
    this.provider80 = dagger.internal.SingleCheck.provider(new SwitchingProvider2(appComponent, activityComponent, this, 80));
  }

  /**
   * Builds a new blocked-separation-reason interactor on each call from the instance's application
   * component. Both it and the nested AssertSubscriptionManagementInteractor run on the same IO
   * dispatcher.
   */
  public static GetBlockedSeparationReasonInteractor provideGetBlockedSeparationReasonInteractor(InteractorComponent instance) {
    // Dispatchers.getIO() returns kotlinx's shared IO dispatcher, and this one object goes to both
    // interactors built below.
    CoroutineDispatcher dispatcher = Dispatchers.getIO();
    // Dagger's checkNotNull throws NullPointerException on null, so the interactor is never built
    // without a dispatcher.
    Preconditions.checkNotNull(dispatcher);
    // Read once, so that both provider lookups below go through the same application component.
    ComponentFactory componentFactory = instance.appComponent;
    // userRepositoryProvider.get() is called twice, once for each interactor; whether the two
    // calls return one object is up to that provider.
    return new GetBlockedSeparationReasonInteractor(dispatcher, (UserMarker) componentFactory.userRepositoryProvider.get(), (GetNewPaywallMobileInteractor) componentFactory.getNewPaywallMobileInteractor.get(), new AssertSubscriptionManagementInteractor(dispatcher, (UserMarker) componentFactory.userRepositoryProvider.get()));
  }

  /**
   * Builds the feature-config refresh interactor on the IO dispatcher from three application-level
   * dependencies, fetched in order: the feature config source, the user token interactor and the
   * user repository.
   */
  public static RefreshAvailableFeatureConfigsInteractor provideRefreshFeaturesConfigsInteractor(InteractorComponent instance) {
    CoroutineDispatcher dispatcher = Dispatchers.getIO();
    // Throws NullPointerException before any dependency is fetched if the dispatcher is null.
    Preconditions.checkNotNull(dispatcher);
    ComponentFactory componentFactory = instance.appComponent;
    // The provider's value is cast, so a binding of another type fails here with
    // ClassCastException when the method runs.
    FeatureConfigSource featureConfigRemoteDataSourceProvider = (FeatureConfigSource) componentFactory.featureConfigRepositoryProvider.get();
    // Comes from a method of the application component rather than a provider field; that method
    // decides whether the value is new on each call.
    UserTokenInteractor tokenInteractor = componentFactory.userTokenInteractor();
    UserMarker userRepository = (UserMarker) componentFactory.userRepositoryProvider.get();
    RemoteConfigFlags remoteConfigFlags = RemoteConfigFlags.instance;
    return new RefreshAvailableFeatureConfigsInteractor(dispatcher, featureConfigRemoteDataSourceProvider, tokenInteractor, userRepository);
  }

  /** Each view model's provider, keyed by the view-model class that the activity's key set names. */
  @Override
  public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // Builds a new map on each call. Every value is the provider field itself, so repeated calls
    // hand Hilt the same 75 provider objects even though the map is new. Keys are class-name
    // strings matched by LazyClassKeyMap, and buildOrThrow throws IllegalArgumentException if a
    // name is put twice.
    return LazyClassKeyMap.of(
        ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(75)
            .put("ai.moises.ui.accountinfo.AccountInfoViewModel", (javax.inject.Provider) provider0)
            .put("ai.moises.ui.playlist.addsongtoplaylist.AddSongToPlaylistViewModel", (javax.inject.Provider) provider1)
            .put("ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistViewModel", (javax.inject.Provider) provider2)
            .put("ai.moises.ui.allownotificationdialog.NotificationViewModel", (javax.inject.Provider) provider3)
            .put("ai.moises.ui.common.canceluploadtaskDialog.CancelUploadTaskDialogViewModel", (javax.inject.Provider) provider4)
            .put("ai.moises.ui.capobanner.CapoBannerViewModel", (javax.inject.Provider) provider5)
            .put("ai.moises.ui.changeseparationoption.ChangeSeparationOptionViewModel", (javax.inject.Provider) provider6)
            .put("ai.moises.ui.chordlevelselector.ChordLevelViewModel", (javax.inject.Provider) provider7)
            .put("ai.moises.ui.countinselector.CountInSelectorViewModel", (javax.inject.Provider) provider8)
            .put("ai.moises.ui.countin.CountInViewModel", (javax.inject.Provider) provider9)
            .put("ai.moises.ui.playlist.createplaylist.CreatePlaylistViewModel", (javax.inject.Provider) provider10)
            .put("ai.moises.ui.defaultseparationoption.DefaultSeparationOptionViewModel", (javax.inject.Provider) provider11)
            .put("ai.moises.ui.deleteaccountconfirmaction.DeleteAccountConfirmActionViewModel", (javax.inject.Provider) provider12)
            .put("ai.moises.ui.deleteaccountdetailreason.DeleteAccountDetailReasonViewModel", (javax.inject.Provider) provider13)
            .put("ai.moises.ui.deleteaccounreason.DeleteAccountReasonViewModel", (javax.inject.Provider) provider14)
            .put("ai.moises.ui.deleteaccountsuccess.DeleteAccountSuccessViewModel", (javax.inject.Provider) provider15)
            .put("ai.moises.ui.playlist.editplaylist.EditPlaylistViewModel", (javax.inject.Provider) provider16)
            .put("ai.moises.ui.editsong.EditSongViewModel", (javax.inject.Provider) provider17)
            .put("ai.moises.ui.emailsign.EmailSignViewModel", (javax.inject.Provider) provider18)
            .put("ai.moises.ui.exportformatselector.ExportExtensionSelectorViewModel", (javax.inject.Provider) provider19)
            .put("ai.moises.ui.exportprogress.ExportProgressViewModel", (javax.inject.Provider) provider20)
            .put("ai.moises.ui.mixerhost.SongSectionsAvailabilityViewModel", (javax.inject.Provider) provider21)
            .put("ai.moises.ui.featuresconfig.FeaturesConfigViewModel", (javax.inject.Provider) provider22)
            .put("ai.moises.ui.globalchordnotationsetting.GlobalChordNotationSettingsViewModel", (javax.inject.Provider) provider23)
            .put("ai.moises.ui.globalchordsetting.GlobalChordsSettingsViewModel", (javax.inject.Provider) provider24)
            .put("ai.moises.ui.home.HomeViewModel", (javax.inject.Provider) provider25)
            .put("ai.moises.ui.playlist.invitemembers.InviteMembersNotificationViewModel", (javax.inject.Provider) provider26)
            .put("ai.moises.ui.common.languagesheet.LanguageViewModel", (javax.inject.Provider) provider27)
            .put("ai.moises.ui.common.leaveconfirmationdialog.LeaveConfirmationViewModel", (javax.inject.Provider) provider28)
            .put("ai.moises.ui.localsettingsdialog.LocalSettingsViewModel", (javax.inject.Provider) provider29)
            .put("ai.moises.ui.MainActivityViewModel", (javax.inject.Provider) provider30)
            .put("ai.moises.ui.mainnavigationhost.MainNavigationHostViewModel", (javax.inject.Provider) provider31)
            .put("ai.moises.ui.metronomespeedcontrols.MetronomeSpeedControlsViewModel", (javax.inject.Provider) provider32)
            .put("ai.moises.ui.mixexport.MixExportViewModel", (javax.inject.Provider) provider33)
            .put("ai.moises.ui.mixerlyrics.MixerLyricsViewModel2", (javax.inject.Provider) provider34)
            .put("ai.moises.ui.onboarding.onboardingpage.OnboardingPageViewModel", (javax.inject.Provider) provider35)
            .put("ai.moises.ui.onboardingskillsandgoals.OnboardingSkillAndGoalsViewModel", (javax.inject.Provider) provider36)
            .put("ai.moises.ui.passwordvalidation.PasswordValidationViewModel", (javax.inject.Provider) provider37)
            .put("ai.moises.ui.pitchcontrols.PitchControlViewModel", (javax.inject.Provider) provider38)
            .put("ai.moises.ui.planfeatureconfig.PlanFeatureConfigViewModel", (javax.inject.Provider) provider39)
            .put("ai.moises.player.playercontrol.PlayerControlViewModel", (javax.inject.Provider) provider40)
            .put("ai.moises.ui.playlist.playlistslist.PlaylistListViewModel", (javax.inject.Provider) provider41)
            .put("ai.moises.ui.playlist.playlisttaskmoreoptions.PlaylistTaskMoreOptionsViewModel", (javax.inject.Provider) provider42)
            .put("ai.moises.ui.pricingpagehost.PricingPageHostViewModel", (javax.inject.Provider) provider43)
            .put("ai.moises.ui.profile.ProfileViewModel", (javax.inject.Provider) provider44)
            .put("ai.moises.ui.requestnotifications.RequestNotificationsViewModel", (javax.inject.Provider) provider45)
            .put("ai.moises.ui.restorepurchase.RestorePurchaseViewModel", (javax.inject.Provider) provider46)
            .put("ai.moises.ui.searchtask.SearchViewModel", (javax.inject.Provider) provider47)
            .put("ai.moises.ui.common.mixersongsections.SectionViewModel", (javax.inject.Provider) provider48)
            .put("ai.moises.ui.socialmediasign.SocialMediaSignViewModel", (javax.inject.Provider) provider49)
            .put("ai.moises.ui.songchordsnotationsetting.SongChordsNotationSettingsViewModel", (javax.inject.Provider) provider50)
            .put("ai.moises.ui.songchordssettings.SongChordsSettingsViewModel", (javax.inject.Provider) provider51)
            .put("ai.moises.ui.songmoreoptions.SongMoreOptionsViewModel", (javax.inject.Provider) provider52)
            .put("ai.moises.ui.mixerhost.SongSectionsViewModel", (javax.inject.Provider) provider53)
            .put("ai.moises.ui.songsettings.SongSettingsViewModel", (javax.inject.Provider) provider54)
            .put("ai.moises.ui.songslist.SongsListViewModel", (javax.inject.Provider) provider55)
            .put("ai.moises.ui.splashscreen.SplashScreenViewModel", (javax.inject.Provider) provider56)
            .put("ai.moises.ui.tabnavigation.TabNavigationViewModel", (javax.inject.Provider) provider57)
            .put("ai.moises.ui.trackdownload.TrackDownloadViewModel", (javax.inject.Provider) provider58)
            .put("ai.moises.ui.trackeffect.MixerOperatorViewModel", (javax.inject.Provider) provider59)
            .put("ai.moises.ui.trackeffect.TrackEffectsViewModel", (javax.inject.Provider) provider60)
            .put("ai.moises.ui.trackexport.TrackExportViewModel", (javax.inject.Provider) provider61)
            .put("ai.moises.ui.trackpan.TrackPanViewModel", (javax.inject.Provider) provider62)
            .put("ai.moises.ui.trialbenefits.TrialBenefitsContainerViewModel", (javax.inject.Provider) provider63)
            .put("ai.moises.ui.trimselector.TrimSelectorViewModel", (javax.inject.Provider) provider64)
            .put("ai.moises.ui.mixerhost.UpgradabilityViewModel", (javax.inject.Provider) provider65)
            .put("ai.moises.ui.usergoals.UserGoalsViewModel", (javax.inject.Provider) provider66)
            .put("ai.moises.ui.notificationsettings.UserNotificationsCenterViewModel", (javax.inject.Provider) provider67)
            .put("ai.moises.ui.userreauth.UserReAuthViewModel", (javax.inject.Provider) provider68)
            .put("ai.moises.ui.usersettings.UserSettingsViewModel", (javax.inject.Provider) provider69)
            .put("ai.moises.ui.usersign.UserSignDialogViewModel", (javax.inject.Provider) provider70)
            .put("ai.moises.ui.verifyemail.VerifyEmailViewModel", (javax.inject.Provider) provider71)
            .put("ai.moises.ui.voicestudio.VoiceStudioViewModel", (javax.inject.Provider) provider72)
            .put("ai.moises.ui.welcomenew.WelcomeNewViewModel", (javax.inject.Provider) provider73)
            .put("ai.moises.ui.welcome.WelcomeViewModel", (javax.inject.Provider) provider74)
            .buildOrThrow());
  }

  /** The factories of the view models that take arguments at creation. */
  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Each call constructs six new SwitchingProvider2 objects for indices 75 to 80 and calls get()
    // on them at once. So all six values are made whenever the map is requested, even if Hilt
    // needs only one. Their second argument comes from provider0.getContextProvider() instead of a
    // field of this class.
    return LazyClassKeyMap.of(
        ImmutableMap.<String, Object>builderWithExpectedSize(6)
            .put("ai.moises.ui.applanguage.AppLanguageViewModel", new SwitchingProvider2(appComponent, provider0.getContextProvider(), this, 75).get())
            .put("ai.moises.ui.groupplaninvite.GroupPlanInviteViewModel", new SwitchingProvider2(appComponent, provider0.getContextProvider(), this, 76).get())
            .put("ai.moises.ui.playlist.invitemembers.InviteMembersViewModel", new SwitchingProvider2(appComponent, provider0.getContextProvider(), this, 77).get())
            .put("ai.moises.ui.playlist.shareplaylist.SharePlaylistScreenViewModel", new SwitchingProvider2(appComponent, provider0.getContextProvider(), this, 78).get())
            .put("ai.moises.ui.songintructions.SongInstructionsViewModel", new SwitchingProvider2(appComponent, provider0.getContextProvider(), this, 79).get())
            .put("ai.moises.ui.common.videoloop.VideoLoopViewModel", new SwitchingProvider2(appComponent, provider0.getContextProvider(), this, 80).get())
            .buildOrThrow());
  }
}
