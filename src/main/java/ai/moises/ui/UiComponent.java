/*
 * Serves as a fragment-level Hilt component that also implements the fragment entry-point
 * interface and a long list of per-screen interfaces. On construction it creates 28
 * ComponentProvider instances, one for each index from 0 to 27, each bound to this component and
 * the shared ComponentFactory. createDao and joinPlaylistViewModelFactoryProvider read those
 * providers, and since a ComponentProvider caches nothing, every read builds new objects. The
 * interactor methods pull providers and helper interactors from the ComponentFactory to assemble
 * the chord-grid state chain. getHiltInternalFactoryFactory passes straight through to the
 * ViewModelKeyMapComponent given at construction.
 */
package ai.moises.ui;

import ai.moises.data.dao.ResourceHolder;
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl;
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl;
import ai.moises.data.service.local.songsettings.StateServiceHolder;
import ai.moises.domain.interactor.getcapopitchinteractor.GetCapoPitchInteractorImpl;
import ai.moises.domain.interactor.getchordscompassstateinteractor.GetChordsCompassStateInteractor;
import ai.moises.domain.interactor.getcompassesstateInteractor.GetCompassesStateInteractor;
import ai.moises.domain.interactor.getgridstateinteractor.GetGridStateInteractor;
import ai.moises.player.mixer.operator.MixerOperator;

import ai.moises.domain.chordtransposer.BasicChordTransposer;
import ai.moises.domain.chordtransposer.ExtendedChordTransposer;

import dagger.internal.Provider;

/**
 * Each listed interface lets code that holds this component cast it to that screen's entry-point
 * type, so a screen whose interface is dropped from this list fails that cast at run time.
 */
public final class UiComponent implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        ai.moises.ui.accountinfo.AccountInfoCallbacks,
        ai.moises.ui.adminscreen.AdminScreenListener,
        ai.moises.ui.allownotificationdialog.AllowNotificationDialogComponent,
        ai.moises.ui.capobanner.CapoBannerComponent,
        ai.moises.ui.changeseparationoption.ChangeSeparationOptionComponent,
        ai.moises.ui.chordlevelselector.ChordLevelSelectorMarker, ai.moises.ui.chordsgrid.ChordsGridMarker,
        ai.moises.ui.common.canceluploadtaskDialog.CancelUploadTaskMarker,
        ai.moises.ui.common.destructiveactiondialog.DialogInjector,
        ai.moises.ui.common.languagesheet.LanguageSheetInjector,
        ai.moises.ui.common.leaveconfirmationdialog.LeaveConfirmationDialogEntryPoint,
        ai.moises.ui.common.paywalldialog.PaywallDialogEntryPoint,
        ai.moises.ui.common.submittask.SubmitTaskEvent, ai.moises.ui.countin.CountInEntryPoint,
        countinpicker.CountInPickerEntryPoint, ai.moises.ui.countinselector.CountInSelectorEntryPoint,
        ai.moises.ui.defaultseparationoption.DefaultSeparationOptionEntryPoint,
        ai.moises.ui.deleteaccounreason.DeleteAccountReasonEntryPoint,
        ai.moises.ui.deleteaccountconfirmaction.DeleteAccountConfirmActionEntryPoint,
        ai.moises.ui.deleteaccountdetailreason.DeleteAccountDetailReasonEntryPoint,
        ai.moises.ui.deleteaccountsuccess.DeleteAccountSuccessEntryPoint,
        ai.moises.ui.editsection.EditSectionsEntryPoint, ai.moises.ui.editsong.EditSongEntryPoint,
        ai.moises.ui.emailsign.EmailSignListener, ai.moises.ui.exportformatselector.ExportFormatListener,
        ai.moises.ui.exportoptionselector.ExportOptionListener,
        ai.moises.ui.exportprogress.ExportProgressCallbacks, ai.moises.ui.exportprogress.ExportProgressListener,
        ai.moises.ui.featureannouncement.FeatureAnnouncementListener,
        ai.moises.ui.featuresconfig.FeatureConfigCallbacks,
        ai.moises.ui.globalchordnotationsetting.GlobalChordNotationSettingCallbacks,
        ai.moises.ui.globalchordsetting.GlobalChordsSettingCallbacks, help.HelpEntryPoint,
        ai.moises.ui.home.HomeCallbacks, ai.moises.ui.importurl.ImportUrlEntryPoint,
        ai.moises.ui.invitedenied.InviteDeniedEntryPoint, ai.moises.ui.joinplaylist.JoinPlaylistEntryPoint,
        ai.moises.ui.leaveplaylist.LeavePlaylistFragmentComponent,
        ai.moises.ui.localsettingsdialog.LocalSettingsDialogFragmentComponent,
        ai.moises.ui.mainnavigationhost.MainNavigationFragmentComponent,
        ai.moises.ui.metronomespeedcontrols.MetronomeSpeedControlsComponent, ai.moises.ui.mixer.MixerEntryPoint,
        ai.moises.ui.mixer.loading.MixerLoadingEntryPoint, ai.moises.ui.mixerhost.MixerHostEntryPoint,
        ai.moises.ui.mixerlyrics.MixerLyricsEvents, ai.moises.ui.mixexport.MixExportComponentMarker,
        ai.moises.ui.mixexport.MixExportEntryPoint,
        ai.moises.ui.notificationsettings.NotificationSettingsEntryPoint,
        ai.moises.ui.onboarding.OnboardingEntryPoint,
        ai.moises.ui.onboarding.onboardingpage.OnboardingPageMarker,
        ai.moises.ui.onboardingskillsandgoals.OnboardingSkillsEntryPoint,
        ai.moises.ui.passwordvalidation.PasswordValidationComponent,
        ai.moises.ui.pitchcontrols.PitchControlsComponent,
        ai.moises.ui.planfeatureconfig.PlanFeatureConfigComponent,
        ai.moises.ui.playlist.addsongtoplaylist.AddSongToPlaylistComponent,
        ai.moises.ui.playlist.addtoplaylist.AddToPlaylistEntryPoint,
        ai.moises.ui.playlist.createplaylist.CreatePlaylistEntryPoint,
        ai.moises.ui.playlist.editplaylist.EditPlaylistEntryPoint,
        ai.moises.ui.playlist.invitemembers.InviteMembersEntryPoint,
        ai.moises.ui.playlist.playlist.PlaylistMarker,
        ai.moises.ui.playlist.playlistmoreoptions.PlaylistMoreOptionsComponent,
        ai.moises.ui.playlist.playlistslist.PlaylistListFragmentInjector,
        ai.moises.ui.playlist.playlisttaskmoreoptions.PlaylistTaskMoreOptionsFragmentInjector,
        ai.moises.ui.playlist.setlistmembers.SetlistMembersFragmentInjector,
        ai.moises.ui.playlist.shareplaylist.SharePlaylistFragmentInjector,
        ai.moises.ui.premiumgate.PremiumGateActionSheetFragmentInjector,
        ai.moises.ui.premiumgate.PremiumGateFragmentInjector,
        ai.moises.ui.pricingpagehost.PricingPageHostComponent, ai.moises.ui.profile.ProfileFragmentComponent,
        ai.moises.ui.recorder.RecorderFragmentComponent, recording.RecordingEntryPoint,
        ai.moises.ui.requestnotifications.RequestNotificationsEntryPoint,
        ai.moises.ui.restorepurchase.RestorePurchaseEntryPoint, ai.moises.ui.searchtask.SearchEntryPoint,
        ai.moises.ui.sectionlabelsuggestion.SectionLabelSuggestionEntryPoint,
        ai.moises.ui.selecttracks.SelectTracksComponent, ai.moises.ui.socialmediasign.SocialMediaSignComponent,
        ai.moises.ui.songchordsnotationsetting.SongChordsNotationSettingsCallbacks,
        ai.moises.ui.songchordssettings.SongChordsSettingsCallbacks,
        ai.moises.ui.songmoreoptions.SongMoreOptionsCallbacks, ai.moises.ui.songsettings.SongSettingsCallbacks,
        ai.moises.ui.songslist.SongsListCallbacks, ai.moises.ui.tabnavigation.TabNavigationListener,
        ai.moises.ui.trackdownload.DownloadDialogComponent, ai.moises.ui.trackdownload.TrackDownloadListener,
        ai.moises.ui.trackeffect.TrackEffectsDialogComponent, ai.moises.ui.trackeffect.TrackEffectsComponent,
        ai.moises.ui.trackexport.TrackExportListener, ai.moises.ui.trackpan.TrackPanComponent,
        ai.moises.ui.trialbenefits.TrialBenefitsListener, ai.moises.ui.trimselector.TrimSelectorListener,
        ai.moises.ui.uploadtrack.UploadTrackListener, ai.moises.ui.usergoals.UserGoalsEntryPoint,
        ai.moises.ui.userreauth.UserReauthEntryPoint, ai.moises.ui.usersettings.UserSettingsEntryPoint,
        ai.moises.ui.usersign.UserSignEntryPoint, ai.moises.ui.userskills.UserSkillsFragmentEntryPoint,
        ai.moises.ui.userskills.UserSkillsEntryPoint, ai.moises.ui.verifyemail.VerifyEmailEntryPoint,
        ai.moises.ui.videoplayer.VideoPlayerEntryPoint, ai.moises.ui.voicestudio.VoiceStudioEntryPoint,
        ai.moises.ui.welcome.WelcomeEntryPoint, ai.moises.ui.welcomenew.WelcomeNewEntryPoint,
        viewcomponents.ViewComponentEntryPoint, ai.moises.ui.ComponentMarker {
    // The shared ComponentFactory that the interactor methods draw on; the constructor also hands
    // the same instance to every ComponentProvider it creates.
    public final ComponentFactory module;
    // The ViewModelKeyMapComponent to which getHiltInternalFactoryFactory delegates; it is set
    // once in the constructor.
    public final ViewModelKeyMapComponent factory;
    // Field providerN holds the ComponentProvider built with index N. The declarations run 0, 1,
    // 10 to 19, 2, 20 to 27 and then 3 to 9, a text order that does not change which index each
    // field receives.
    public final Provider provider0;
    // Yields a new PrimaryResourceFactory, the first argument createDao passes to ResourceHolder.
    public final Provider provider1;
    public final Provider provider10;
    // Yields a JoinPlaylistComponent, which joinPlaylistViewModelFactoryProvider wraps in a new
    // ViewModelFactory on every get.
    public final Provider provider11;
    public final Provider provider12;
    public final Provider provider13;
    public final Provider provider14;
    public final Provider provider15;
    public final Provider provider16;
    public final Provider provider17;
    public final Provider provider18;
    public final Provider provider19;
    // Yields a SecondaryResourceFactory for createDao's second argument.
    public final Provider provider2;
    public final Provider provider20;
    public final Provider provider21;
    public final Provider provider22;
    public final Provider provider23;
    public final Provider provider24;
    public final Provider provider25;
    public final Provider provider26;
    public final Provider provider27;
    // Yields a StateHolder, createDao's third argument.
    public final Provider provider3;
    // Yields an AuxiliaryResourceFactory, createDao's last argument.
    public final Provider provider4;
    public final Provider provider5;
    public final Provider provider6;
    // Its binding is the only one built without a reference back to its provider, since
    // ExportOptionSelectorComponent takes no arguments.
    public final Provider provider7;
    public final Provider provider8;
    public final Provider provider9;
    // The join-playlist screen's injected factory, over the component that index 11 builds.
    public final javax.inject.Provider<ViewModelFactory> joinPlaylistViewModelFactoryProvider =
            () -> new ViewModelFactory((JoinPlaylistComponent) UiComponent.this.provider11.get());

    // A null viewModelKeyMapComponent is accepted here but makes getHiltInternalFactoryFactory
    // throw NullPointerException later.
    public UiComponent(ComponentFactory componentFactory, VideoPlayerComponent videoPlayerComponent, ViewModelKeyMapComponent viewModelKeyMapComponent) {
        this.module = componentFactory;
        this.factory = viewModelKeyMapComponent;
        // A ComponentProvider only records its index when constructed and builds nothing until get
        // is called, so the order of these assignments (0 after 4, 16 before 15) does not change
        // what any provider creates.
        this.provider1 = new ComponentProvider(componentFactory, this, 1);
        this.provider2 = new ComponentProvider(componentFactory, this, 2);
        this.provider3 = new ComponentProvider(componentFactory, this, 3);
        this.provider4 = new ComponentProvider(componentFactory, this, 4);
        this.provider0 = new ComponentProvider(componentFactory, this, 0);
        this.provider5 = new ComponentProvider(componentFactory, this, 5);
        this.provider6 = new ComponentProvider(componentFactory, this, 6);
        this.provider7 = new ComponentProvider(componentFactory, this, 7);
        this.provider8 = new ComponentProvider(componentFactory, this, 8);
        this.provider9 = new ComponentProvider(componentFactory, this, 9);
        this.provider10 = new ComponentProvider(componentFactory, this, 10);
        this.provider11 = new ComponentProvider(componentFactory, this, 11);
        this.provider12 = new ComponentProvider(componentFactory, this, 12);
        this.provider13 = new ComponentProvider(componentFactory, this, 13);
        this.provider14 = new ComponentProvider(componentFactory, this, 14);
        this.provider16 = new ComponentProvider(componentFactory, this, 16);
        this.provider15 = new ComponentProvider(componentFactory, this, 15);
        this.provider17 = new ComponentProvider(componentFactory, this, 17);
        this.provider18 = new ComponentProvider(componentFactory, this, 18);
        this.provider19 = new ComponentProvider(componentFactory, this, 19);
        this.provider20 = new ComponentProvider(componentFactory, this, 20);
        this.provider21 = new ComponentProvider(componentFactory, this, 21);
        this.provider22 = new ComponentProvider(componentFactory, this, 22);
        this.provider23 = new ComponentProvider(componentFactory, this, 23);
        this.provider24 = new ComponentProvider(componentFactory, this, 24);
        this.provider25 = new ComponentProvider(componentFactory, this, 25);
        this.provider26 = new ComponentProvider(componentFactory, this, 26);
        this.provider27 = new ComponentProvider(componentFactory, this, 27);
    }

    // Builds a ResourceHolder from fresh objects taken from providers 1 to 4, in that order. Each
    // cast matches the type ComponentProvider builds for that index, so renumbering a case there
    // makes this fail with ClassCastException. Because the providers cache nothing, two calls
    // return holders with different factory instances. The method is static, so the component must
    // be passed in explicitly.
    public static ResourceHolder createDao(UiComponent uiComponent) {
        return new ResourceHolder((PrimaryResourceFactory) uiComponent.provider1.get(), (SecondaryResourceFactory) uiComponent.provider2.get(), (StateHolder) uiComponent.provider3.get(), (AuxiliaryResourceFactory) uiComponent.provider4.get());
    }

    // Assembles the compasses chain from the module: a GetChordsCompassStateInteractor over the
    // playable-task flow, beat-chords-by-type and selected-sections interactors, the static
    // current-song-key interactor, the MixerOperator, and two objects created here.
    public final GetCompassesStateInteractor createCompassesStateInteractor() {
        ComponentFactory componentFactory = this.module;
        // A new ExtendedChordTransposer wraps whatever chordTransposerProvider returns, and a new
        // GetCapoPitchInteractorImpl takes the mixer and feature-config repositories. Every
        // provider result is cast to a concrete type, so a binding to another implementation
        // throws ClassCastException. Whether the provider results are shared between calls depends
        // on the ComponentFactory, but these wrappers are new on each call.
        return new GetCompassesStateInteractor(new GetChordsCompassStateInteractor(componentFactory.getPlayableTaskFlowInteractor(), componentFactory.getBeatChordsByTypeInteractor(), ComponentFactory.getCurrentSongKeyInteractor(), new ExtendedChordTransposer((BasicChordTransposer) componentFactory.chordTransposerProvider.get()), (MixerOperator) componentFactory.mixerOperatorProvider.get(), componentFactory.getSelectedSectionsInteractor(), new GetCapoPitchInteractorImpl((MixerRepositoryImpl) componentFactory.mixerRepositoryProvider.get(), (FeatureConfigRepositoryImpl) componentFactory.featureConfigRepositoryProvider.get())));
    }

    // Each call also creates its own GetCompassesStateInteractor through createCompassesStateInteractor, so a
    // grid state interactor never shares a pager with another caller.
    public final GetGridStateInteractor getGridStateInteractor() {
        ComponentFactory componentFactory = this.module;
        // The song-settings provider's result is cast to StateServiceHolder, so any other binding
        // throws ClassCastException here. The playable-task flow interactor is fetched from the
        // module once for this interactor and again inside createCompassesStateInteractor.
        return new GetGridStateInteractor((StateServiceHolder) componentFactory.songSettingsServiceProvider.get(), componentFactory.getPlayableTaskFlowInteractor(), componentFactory.getFeatureConfigAsyncInteractor(), createCompassesStateInteractor());
    }

    /** The fragments' view-model factory: the activity's, as Hilt's fragment components hand it on. */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Nothing is stored here, so each call asks the ViewModelKeyMapComponent afresh.
        return factory.getHiltInternalFactoryFactory();
    }
}
