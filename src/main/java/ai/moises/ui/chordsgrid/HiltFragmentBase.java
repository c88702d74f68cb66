package ai.moises.ui.chordsgrid;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.Fragment;

import ai.moises.graphql.generated.selections.constants.StringConstants;
import ai.moises.ui.ChordsGridDependencies;
import ai.moises.ui.ExportOptionSelectorComponent;
import ai.moises.ui.MixerLoadingDelegate;
import ai.moises.ui.MixerLyricsDelegate;
import ai.moises.ui.PlaylistDelegate;
import ai.moises.ui.AppComponent2;
import ai.moises.ui.SongsListDelegate;
import ai.moises.ui.UiComponent;
import ai.moises.ui.UserSkillsDelegate;
import ai.moises.ui.countinselector.CountInSelectorEntryPoint;
import ai.moises.ui.defaultseparationoption.DefaultSeparationOptionEntryPoint;
import ai.moises.ui.deleteaccountdetailreason.DeleteAccountDetailReasonEntryPoint;
import ai.moises.ui.exportformatselector.ExportFormatListener;
import ai.moises.ui.exportoptionselector.ExportOptionSelectorFragment;
import ai.moises.ui.exportprogress.ExportProgressListener;
import ai.moises.ui.featuresconfig.FeatureConfigCallbacks;
import ai.moises.ui.home.HomeCallbacks;
import ai.moises.ui.mixer.loading.MixerLoadingFragment;
import ai.moises.ui.mixerlyrics.MixerLyricsFragment;
import ai.moises.ui.notificationsettings.NotificationSettingsEntryPoint;
import ai.moises.ui.onboarding.OnboardingEntryPoint;
import ai.moises.ui.playlist.playlist.PlaylistFragment;
import ai.moises.ui.premiumgate.PremiumGateFragment;
import ai.moises.ui.profile.ProfileFragmentComponent;
import ai.moises.ui.songsettings.SongSettingsCallbacks;
import ai.moises.ui.songslist.SongsListFragment;
import ai.moises.ui.tabnavigation.TabNavigationListener;
import ai.moises.ui.trialbenefits.TrialBenefitsListener;
import ai.moises.ui.userskills.UserSkillsFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Single base for many fragment types. The constructor's variant picks the branch in every switch
 * below. The mapping is 0 chords grid, 1 count-in selector, 2 default separation option, 3
 * delete-account reason, 4 export extension selector, 5 export option selector, 6 export progress,
 * 7 features configs, 8 home, 9 mixer loading, 10 mixer lyrics, 11 user notifications center, 12
 * onboarding, 13 playlist, 14 premium gate, 15 profile, 16 song settings, 17 songs list, 18 tab
 * navigation, 19 trial benefits. Any other value takes the user-skills path.
 */
public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

  /**
   * Volatile, so the unlocked null tests below see a fully constructed manager written by another
   * thread. componentLock serialises creation, so the lazy paths build at most one manager per
   * fragment.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set once the component lookup for field injection has run. Both attach paths test it, so
   * injection happens at most once per instance even when both paths are called. It flips before
   * the lookup, so a lookup that throws is not attempted again.
   */
  public boolean injected = false;
  /**
   * Computed once, alongside contextWrapper, from the base context at the moment the wrapper is
   * built. While it is true, o() keeps returning the wrapper even after super.getContext() returns null.
   */
  public boolean disableGetContext;

  /**
   * Built lazily by the inject helpers and then kept. E checks each later activity against it.
   */
  public ContextWrapper contextWrapper;

  /**
   * Must match the concrete subclass, because the branches that store fields cast this to a
   * specific fragment class. For example, variant 17 on anything but a SongsListFragment throws
   * ClassCastException on first attach.
   */
  public final int variant;
  public HiltFragmentBase(int i) {
    this.variant = i;
  }

  /**
   * Every getComponentSlot helper has this same body. Whichever one generatedComponent picks, the
   * same componentManager field is created once and then shared.
   */
  private Object getComponentSlot3() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // This read happens outside the lock and still sees a fully built manager because the field is
    // volatile.
    return componentManager.generatedComponent();
  }

  private Object getComponentSlot4() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  private Object getComponentSlot5() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  private Object getComponentSlot6() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  private Object getComponentSlot7() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  private Object getComponentSlot8() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  private Object getComponentSlot9() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  private Object getComponentSlot10() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  private Object getComponentSlot11() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  private Object getComponentSlot12() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  private Object getComponentSlot13() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  private Object getComponentSlot14() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  private Object getComponentSlot15() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  private Object getComponentSlot16() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  private Object getComponentSlot17() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  private Object getComponentSlot18() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  private Object getComponentSlot19() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  /**
   * Returns the component held by the lazily created manager. Variants 0, 1, 2 and any unlisted
   * value reach the default branch, which repeats the same double-checked creation inline.
   */
  @Override
  public final Object generatedComponent() {
    switch (this.variant) {
      case 3:
        return getComponentSlot3();
      case 4:
        return getComponentSlot4();
      case 5:
        return getComponentSlot5();
      case 8:
        return getComponentSlot8();
      case 11:
        return getComponentSlot11();
      case 12:
        return getComponentSlot12();
      case 13:
        return getComponentSlot13();
      case 15:
        return getComponentSlot15();
      case 16:
        return getComponentSlot16();
      case 17:
        return getComponentSlot17();
      case 18:
        return getComponentSlot18();
      case 9:
        return getComponentSlot9();
      case 10:
        return getComponentSlot10();
      case 19:
        return getComponentSlot19();
      case 6:
        return getComponentSlot6();
      case 7:
        return getComponentSlot7();
      case 14:
        return getComponentSlot14();
      default:
        if (componentManager == null) {
          synchronized (componentLock) {
            if (componentManager == null) {
              componentManager = new FragmentComponentManager(this);
            }
          }
        }
        return componentManager.generatedComponent();
    }
  }

  /**
   * Returns null while the base context is null, unless disableGetContext was set when the wrapper
   * was built. Otherwise it makes sure the wrapper exists and returns it in place of the base
   * context. All variants from 0 to 19 have their own case. Any other value uses the user-skills
   * helper, whose body is the same.
   */
  @Override
  public final Context getContext() {
    switch (this.variant) {
      case 3:
        // Example: with super.getContext() null and disableGetContext false, the result is null. With
        // disableGetContext true, the wrapper kept from the earlier attach is returned.
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectDeleteAccountDetailReason();
        return contextWrapper;
      case 4:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectExportExtensionSelector();
        return contextWrapper;
      case 5:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectExportOptionSelector();
        return contextWrapper;
      case 8:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectHome();
        return contextWrapper;
      case 11:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectUserNotificationsCenter();
        return contextWrapper;
      case 12:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectOnboarding();
        return contextWrapper;
      case 13:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectPlaylistBase();
        return contextWrapper;
      case 15:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectProfile();
        return contextWrapper;
      case 16:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectSongSettings();
        return contextWrapper;
      case 17:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectSongsList();
        return contextWrapper;
      case 18:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectTabNavigation();
        return contextWrapper;
      case 0:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectChordsGrid();
        return contextWrapper;
      case 9:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectMixerLoading();
        return contextWrapper;
      case 1:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectCountInSelector();
        return contextWrapper;
      case 2:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectDefaultSeparationOption();
        return contextWrapper;
      case 19:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectTrialBenefits();
        return contextWrapper;
      case 6:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectExportProgress();
        return contextWrapper;
      case 7:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectFeaturesConfigs();
        return contextWrapper;
      case 10:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectMixerLyrics();
        return contextWrapper;
      case 14:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectPremiumGate();
        return contextWrapper;
      default:
        if (super.getContext() == null && !disableGetContext) {
          return null;
        }
        injectUserSkills();
        return contextWrapper;
    }
  }

  /**
   * Attach path taking an Activity. Each branch runs in this order: call super, verify the activity,
   * build the wrapper if it is missing, then run field injection once.
   */
  @Override
  public final void onAttach(Activity activity) {
    switch (this.variant) {
      case 3:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper2 = contextWrapper;
        // This check must come before the inject helper. On first attach contextWrapper is null
        // and the check passes. On a later attach the kept wrapper must belong to the same
        // activity, because the wrapper is never rebuilt; otherwise the check fails with the
        // quoted message.
        Preconditions.checkState(hiltContextWrapper2 == null || FragmentComponentManager.findActivity(hiltContextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectDeleteAccountDetailReason();
        // The wrapper step runs on every attach and does nothing once the wrapper exists. The
        // lookup below runs only on the first attach.
        if (!injected) {
          injected = true;
          // Nothing to inject here; resolving the component still creates it.
          ((DeleteAccountDetailReasonEntryPoint) generatedComponent()).getClass();
        }
        return;
      case 4:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper3 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper3 == null || FragmentComponentManager.findActivity(hiltContextWrapper3) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectExportExtensionSelector();
        if (!injected) {
          injected = true;
          ((ExportFormatListener) generatedComponent()).getClass();
        }
        return;
      case 5:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper4 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper4 == null || FragmentComponentManager.findActivity(hiltContextWrapper4) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectExportOptionSelector();
        if (!injected) {
          // Stores a provider result into a subclass field. The cast fails unless this instance is
          // an ExportOptionSelectorFragment.
          injected = true;
          ((ExportOptionSelectorFragment) this).viewModelFactory = (ExportOptionSelectorComponent) ((UiComponent) generatedComponent()).provider7.get();
        }
        return;
      case 8:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper5 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper5 == null || FragmentComponentManager.findActivity(hiltContextWrapper5) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectHome();
        if (!injected) {
          // Nothing is assigned here. The cast only requires the component to implement
          // HomeCallbacks, and getClass throws NullPointerException if the component is null.
          injected = true;
          ((HomeCallbacks) generatedComponent()).getClass();
        }
        return;
      case 11:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper6 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper6 == null || FragmentComponentManager.findActivity(hiltContextWrapper6) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectUserNotificationsCenter();
        if (!injected) {
          injected = true;
          ((NotificationSettingsEntryPoint) generatedComponent()).getClass();
        }
        return;
      case 12:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper7 = contextWrapper;
        // Same check as the other branches; only the message comes from a constant.
        Preconditions.checkState(hiltContextWrapper7 == null || FragmentComponentManager.findActivity(hiltContextWrapper7) == activity, StringConstants.onAttachMultipleContextsMessage);
        injectOnboarding();
        if (!injected) {
          injected = true;
          ((OnboardingEntryPoint) generatedComponent()).getClass();
        }
        return;
      // Playlist has no inline guard because injectPlaylist holds its own once-check and fills two
      // fields.
      case 13:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper8 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper8 == null || FragmentComponentManager.findActivity(hiltContextWrapper8) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectPlaylistBase();
        injectPlaylist();
        return;
      case 15:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper9 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper9 == null || FragmentComponentManager.findActivity(hiltContextWrapper9) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectProfile();
        if (!injected) {
          injected = true;
          ((ProfileFragmentComponent) generatedComponent()).getClass();
        }
        return;
      case 16:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper10 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper10 == null || FragmentComponentManager.findActivity(hiltContextWrapper10) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectSongSettings();
        if (!injected) {
          injected = true;
          ((SongSettingsCallbacks) generatedComponent()).getClass();
        }
        return;
      case 17:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper11 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper11 == null || FragmentComponentManager.findActivity(hiltContextWrapper11) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectSongsList();
        if (!injected) {
          injected = true;
          ((SongsListFragment) this).songsListDelegate = (SongsListDelegate) ((UiComponent) generatedComponent()).provider19.get();
        }
        return;
      case 18:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper12 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper12 == null || FragmentComponentManager.findActivity(hiltContextWrapper12) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectTabNavigation();
        if (!injected) {
          injected = true;
          ((TabNavigationListener) generatedComponent()).getClass();
        }
        return;
      case 0:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper13 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper13 == null || FragmentComponentManager.findActivity(hiltContextWrapper13) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectChordsGrid();
        if (!injected) {
          injected = true;
          ((ChordsGridFragment) this).viewModelFactory = (ChordsGridDependencies) ((UiComponent) generatedComponent()).provider0.get();
        }
        return;
      case 9:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper14 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper14 == null || FragmentComponentManager.findActivity(hiltContextWrapper14) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectMixerLoading();
        if (!injected) {
          injected = true;
          ((MixerLoadingFragment) this).viewModelFactory = (MixerLoadingDelegate) ((UiComponent) generatedComponent()).provider14.get();
        }
        return;
      case 1:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper15 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper15 == null || FragmentComponentManager.findActivity(hiltContextWrapper15) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectCountInSelector();
        if (!injected) {
          injected = true;
          ((CountInSelectorEntryPoint) generatedComponent()).getClass();
        }
        return;
      case 2:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper16 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper16 == null || FragmentComponentManager.findActivity(hiltContextWrapper16) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectDefaultSeparationOption();
        if (!injected) {
          injected = true;
          ((DefaultSeparationOptionEntryPoint) generatedComponent()).getClass();
        }
        return;
      case 19:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper17 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper17 == null || FragmentComponentManager.findActivity(hiltContextWrapper17) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectTrialBenefits();
        if (!injected) {
          injected = true;
          ((TrialBenefitsListener) generatedComponent()).getClass();
        }
        return;
      case 6:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper18 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper18 == null || FragmentComponentManager.findActivity(hiltContextWrapper18) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectExportProgress();
        if (!injected) {
          injected = true;
          ((ExportProgressListener) generatedComponent()).getClass();
        }
        return;
      case 7:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper19 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper19 == null || FragmentComponentManager.findActivity(hiltContextWrapper19) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectFeaturesConfigs();
        if (!injected) {
          injected = true;
          ((FeatureConfigCallbacks) generatedComponent()).getClass();
        }
        return;
      case 10:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper20 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper20 == null || FragmentComponentManager.findActivity(hiltContextWrapper20) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectMixerLyrics();
        if (!injected) {
          injected = true;
          ((MixerLyricsFragment) this).viewModelFactory = (MixerLyricsDelegate) ((UiComponent) generatedComponent()).provider18.get();
        }
        return;
      case 14:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper21 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper21 == null || FragmentComponentManager.findActivity(hiltContextWrapper21) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectPremiumGate();
        if (!injected) {
          injected = true;
          ((PremiumGateFragment) this).viewModelFactory = (AppComponent2) ((UiComponent) generatedComponent()).provider22.get();
        }
        return;
      // Any variant outside 0 to 19 lands here, so such a fragment must be a UserSkillsFragment or
      // the cast below fails.
      default:
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper22 = contextWrapper;
        Preconditions.checkState(hiltContextWrapper22 == null || FragmentComponentManager.findActivity(hiltContextWrapper22) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectUserSkills();
        if (!injected) {
          injected = true;
          ((UserSkillsFragment) this).viewModelFactory = (UserSkillsDelegate) ((UiComponent) generatedComponent()).provider27.get();
        }
        return;
    }
  }

  /**
   * Attach path taking a Context. It calls the superclass first, then repeats E's wrapper and
   * once-only injection, without the activity check and without setting O.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // If both attach paths fire, the shared injected flag keeps field assignment to the first of
    // them.
    switch (this.variant) {
      case 3:
        injectDeleteAccountDetailReason();
        if (!injected) {
          injected = true;
          // Nothing to inject here; resolving the component still creates it.
          ((DeleteAccountDetailReasonEntryPoint) generatedComponent()).getClass();
        }
        return;
      case 4:
        injectExportExtensionSelector();
        if (!injected) {
          injected = true;
          ((ExportFormatListener) generatedComponent()).getClass();
        }
        return;
      case 5:
        injectExportOptionSelector();
        if (!injected) {
          injected = true;
          ((ExportOptionSelectorFragment) this).viewModelFactory = (ExportOptionSelectorComponent) ((UiComponent) generatedComponent()).provider7.get();
        }
        return;
      case 8:
        injectHome();
        if (!injected) {
          injected = true;
          ((HomeCallbacks) generatedComponent()).getClass();
        }
        return;
      case 11:
        injectUserNotificationsCenter();
        if (!injected) {
          injected = true;
          ((NotificationSettingsEntryPoint) generatedComponent()).getClass();
        }
        return;
      case 12:
        injectOnboarding();
        if (!injected) {
          injected = true;
          ((OnboardingEntryPoint) generatedComponent()).getClass();
        }
        return;
      // Same two-step playlist injection as in E. The injected check inside injectPlaylist makes a
      // second call a no-op.
      case 13:
        injectPlaylistBase();
        injectPlaylist();
        return;
      case 15:
        injectProfile();
        if (!injected) {
          injected = true;
          ((ProfileFragmentComponent) generatedComponent()).getClass();
        }
        return;
      case 16:
        injectSongSettings();
        if (!injected) {
          injected = true;
          ((SongSettingsCallbacks) generatedComponent()).getClass();
        }
        return;
      case 17:
        injectSongsList();
        if (!injected) {
          injected = true;
          ((SongsListFragment) this).songsListDelegate = (SongsListDelegate) ((UiComponent) generatedComponent()).provider19.get();
        }
        return;
      case 18:
        injectTabNavigation();
        if (!injected) {
          injected = true;
          ((TabNavigationListener) generatedComponent()).getClass();
        }
        return;
      case 0:
        injectChordsGrid();
        if (!injected) {
          injected = true;
          ((ChordsGridFragment) this).viewModelFactory = (ChordsGridDependencies) ((UiComponent) generatedComponent()).provider0.get();
        }
        return;
      case 9:
        injectMixerLoading();
        if (!injected) {
          injected = true;
          ((MixerLoadingFragment) this).viewModelFactory = (MixerLoadingDelegate) ((UiComponent) generatedComponent()).provider14.get();
        }
        return;
      case 1:
        injectCountInSelector();
        if (!injected) {
          injected = true;
          ((CountInSelectorEntryPoint) generatedComponent()).getClass();
        }
        return;
      case 2:
        injectDefaultSeparationOption();
        if (!injected) {
          injected = true;
          ((DefaultSeparationOptionEntryPoint) generatedComponent()).getClass();
        }
        return;
      case 19:
        injectTrialBenefits();
        if (!injected) {
          injected = true;
          ((TrialBenefitsListener) generatedComponent()).getClass();
        }
        return;
      case 6:
        injectExportProgress();
        if (!injected) {
          injected = true;
          ((ExportProgressListener) generatedComponent()).getClass();
        }
        return;
      case 7:
        injectFeaturesConfigs();
        if (!injected) {
          injected = true;
          ((FeatureConfigCallbacks) generatedComponent()).getClass();
        }
        return;
      case 10:
        injectMixerLyrics();
        if (!injected) {
          injected = true;
          ((MixerLyricsFragment) this).viewModelFactory = (MixerLyricsDelegate) ((UiComponent) generatedComponent()).provider18.get();
        }
        return;
      case 14:
        injectPremiumGate();
        if (!injected) {
          injected = true;
          ((PremiumGateFragment) this).viewModelFactory = (AppComponent2) ((UiComponent) generatedComponent()).provider22.get();
        }
        return;
      default:
        injectUserSkills();
        if (!injected) {
          injected = true;
          ((UserSkillsFragment) this).viewModelFactory = (UserSkillsDelegate) ((UiComponent) generatedComponent()).provider27.get();
        }
        return;
    }
  }

  /**
   * Hands both this fragment and the superclass default factory to HiltViewModelFactory instead of
   * returning the default directly.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Each call clones the inflater around a fresh HiltContextWrapper built from the inflater and
    // this fragment. This is not the cached contextWrapper, so inflated views see a separate
    // wrapper instance.
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
  /**
   * All the inject helpers below share this body. The wrapper is built only while it is null, so
   * the first call fixes both the wrapper and disableGetContext, and later calls, including after
   * detach, change neither.
   */
  public void injectChordsGrid() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      // Evaluated from the same base context the wrapper was just built on, and not recomputed
      // afterwards.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectCountInSelector() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectDefaultSeparationOption() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectDeleteAccountDetailReason() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectExportExtensionSelector() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectExportOptionSelector() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectExportProgress() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectFeaturesConfigs() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectHome() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectMixerLoading() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectMixerLyrics() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectOnboarding() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectPlaylistBase() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectPremiumGate() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectProfile() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectSongSettings() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectSongsList() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectTabNavigation() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectTrialBenefits() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectUserNotificationsCenter() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public void injectUserSkills() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  /**
   * Playlist's own injection fills both delegates from a single component lookup. It is guarded by
   * the shared injected flag, so repeated attaches assign them only once.
   */
  public void injectPlaylist() {
    if (!injected) {
      injected = true;
      UiComponent component = (UiComponent) generatedComponent();
      // The cast fails unless variant 13 was given to a PlaylistFragment.
      PlaylistFragment fragment = (PlaylistFragment) (Object) this;
      fragment.statusTooltipFactory = (SongsListDelegate) component.provider19.get();
      fragment.viewModelFactory = (PlaylistDelegate) component.provider20.get();
    }
  }
}
