package ai.moises.ui;

import ai.moises.auth.authstrategy.constants.AuthStrategyConstants;
import ai.moises.ui.splashscreen.SplashScreenCallbacks;

import bindings.ActivityEntryPoint;
import bindings.HiltEntryPoint;
import com.google.common.collect.ImmutableMap;
import components.ActivityComponentType;
import generated.GeneratedMarker;

/**
 * Activity-level component that keeps the app component and the VideoPlayerComponent it was
 * created with, and builds the key map returned by buildViewModelMap.
 */
public final class ViewModelKeyMapComponent
  implements ViewModelKeyMapParent,
  SplashScreenCallbacks,
  HiltEntryPoint,
  ActivityEntryPoint,
  ActivityComponentType,
  GeneratedMarker {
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
  public final dagger.internal.b_2 buildViewModelMap() {
    // The expected size of 81 matches the 81 entries below. It only presizes the builder, so a
    // wrong count changes allocation, not the result. Keys are plain strings, so renaming or
    // moving a listed class is not caught at compile time and its string must be edited by hand.
    // One key comes from AuthStrategyConstants.classKey instead of a literal.
    return new dagger.internal.b_2(
        ImmutableMap.builderWithExpectedSize(81)
            .put("ai.moises.ui.accountinfo.i", Boolean.TRUE)
            .put("ai.moises.ui.playlist.addsongtoplaylist.k", Boolean.TRUE)
            .put("ai.moises.ui.playlist.addtoplaylist.f", Boolean.TRUE)
            .put("ai.moises.ui.allownotificationdialog.c", Boolean.TRUE)
            .put("ai.moises.ui.applanguage.d", Boolean.TRUE)
            .put("ai.moises.ui.common.canceluploadtaskDialog.b", Boolean.TRUE)
            .put("ai.moises.ui.capobanner.c", Boolean.TRUE)
            .put("ai.moises.ui.changeseparationoption.h", Boolean.TRUE)
            .put("ai.moises.ui.chordlevelselector.e", Boolean.TRUE)
            .put("ai.moises.ui.countinselector.g", Boolean.TRUE)
            .put("ai.moises.ui.countin.d", Boolean.TRUE)
            .put("ai.moises.ui.playlist.createplaylist.c", Boolean.TRUE)
            .put("ai.moises.ui.defaultseparationoption.g", Boolean.TRUE)
            .put("ai.moises.ui.deleteaccountconfirmaction.c", Boolean.TRUE)
            .put("ai.moises.ui.deleteaccountdetailreason.d", Boolean.TRUE)
            .put("ai.moises.ui.deleteaccounreason.e", Boolean.TRUE)
            .put("ai.moises.ui.deleteaccountsuccess.b", Boolean.TRUE)
            .put("ai.moises.ui.playlist.editplaylist.j", Boolean.TRUE)
            .put("ai.moises.ui.editsong.d", Boolean.TRUE)
            .put("ai.moises.ui.emailsign.i", Boolean.TRUE)
            .put("ai.moises.ui.exportformatselector.g", Boolean.TRUE)
            .put("ai.moises.ui.exportprogress.d", Boolean.TRUE)
            .put("ai.moises.ui.mixerhost.a", Boolean.TRUE)
            .put("ai.moises.ui.featuresconfig.d", Boolean.TRUE)
            .put("ai.moises.ui.globalchordnotationsetting.e", Boolean.TRUE)
            .put("ai.moises.ui.globalchordsetting.d", Boolean.TRUE)
            .put("ai.moises.ui.groupplaninvite.n", Boolean.TRUE)
            .put("ai.moises.ui.home.m", Boolean.TRUE)
            .put("ai.moises.ui.playlist.invitemembers.g", Boolean.TRUE)
            .put("ai.moises.ui.playlist.invitemembers.q", Boolean.TRUE)
            .put("ai.moises.ui.common.languagesheet.c", Boolean.TRUE)
            .put("ai.moises.ui.common.leaveconfirmationdialog.f", Boolean.TRUE)
            .put(AuthStrategyConstants.classKey, Boolean.TRUE)
            .put("ai.moises.ui.b1", Boolean.TRUE)
            .put("ai.moises.ui.mainnavigationhost.e", Boolean.TRUE)
            .put("ai.moises.ui.metronomespeedcontrols.k", Boolean.TRUE)
            .put("ai.moises.ui.mixexport.g", Boolean.TRUE)
            .put("ai.moises.ui.mixerlyrics.i", Boolean.TRUE)
            .put("ai.moises.ui.onboarding.onboardingpage.e", Boolean.TRUE)
            .put("ai.moises.ui.onboardingskillsandgoals.f", Boolean.TRUE)
            .put("ai.moises.ui.passwordvalidation.g", Boolean.TRUE)
            .put("ai.moises.ui.pitchcontrols.d", Boolean.TRUE)
            .put("ai.moises.ui.planfeatureconfig.g", Boolean.TRUE)
            .put("ai.moises.player.playercontrol.d", Boolean.TRUE)
            .put("ai.moises.ui.playlist.playlistslist.h", Boolean.TRUE)
            .put("ai.moises.ui.playlist.playlisttaskmoreoptions.c", Boolean.TRUE)
            .put("ai.moises.ui.pricingpagehost.e", Boolean.TRUE)
            .put("ai.moises.ui.profile.o", Boolean.TRUE)
            .put("ai.moises.ui.requestnotifications.b", Boolean.TRUE)
            .put("ai.moises.ui.restorepurchase.e", Boolean.TRUE)
            .put("ai.moises.ui.searchtask.m", Boolean.TRUE)
            .put("ai.moises.ui.common.mixersongsections.b", Boolean.TRUE)
            .put("ai.moises.ui.playlist.shareplaylist.j", Boolean.TRUE)
            .put("ai.moises.ui.socialmediasign.f", Boolean.TRUE)
            .put("ai.moises.ui.songchordsnotationsetting.e", Boolean.TRUE)
            .put("ai.moises.ui.songchordssettings.e", Boolean.TRUE)
            .put("ai.moises.ui.songintructions.i", Boolean.TRUE)
            .put("ai.moises.ui.songmoreoptions.c", Boolean.TRUE)
            .put("ai.moises.ui.mixerhost.V", Boolean.TRUE)
            .put("ai.moises.ui.songsettings.k", Boolean.TRUE)
            .put("ai.moises.ui.songslist.q", Boolean.TRUE)
            .put("ai.moises.ui.splashscreen.c", Boolean.TRUE)
            .put("ai.moises.ui.tabnavigation.f", Boolean.TRUE)
            .put("ai.moises.ui.trackdownload.h", Boolean.TRUE)
            .put("ai.moises.ui.trackeffect.d", Boolean.TRUE)
            .put("ai.moises.ui.trackeffect.f", Boolean.TRUE)
            .put("ai.moises.ui.trackexport.c", Boolean.TRUE)
            .put("ai.moises.ui.trackpan.e", Boolean.TRUE)
            .put("ai.moises.ui.trialbenefits.j", Boolean.TRUE)
            .put("ai.moises.ui.trimselector.f", Boolean.TRUE)
            .put("ai.moises.ui.mixerhost.W", Boolean.TRUE)
            .put("ai.moises.ui.usergoals.e", Boolean.TRUE)
            .put("ai.moises.ui.notificationsettings.f", Boolean.TRUE)
            .put("ai.moises.ui.userreauth.b", Boolean.TRUE)
            .put("ai.moises.ui.usersettings.e", Boolean.TRUE)
            .put("ai.moises.ui.usersign.c", Boolean.TRUE)
            .put("ai.moises.ui.verifyemail.d", Boolean.TRUE)
            .put("ai.moises.ui.common.videoloop.h", Boolean.TRUE)
            .put("ai.moises.ui.voicestudio.f", Boolean.TRUE)
            .put("ai.moises.ui.welcomenew.e", Boolean.TRUE)
            .put("ai.moises.ui.welcome.e", Boolean.TRUE)
            .a());
  }
}
