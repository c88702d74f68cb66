/*
 * Android service base that uses a variant number, fixed at construction, to choose between two
 * setups. generatedComponent lazily builds one ServiceComponentManager and returns its component.
 * onCreate calls generatedComponent once, guarded by the injected flag, and then runs the
 * platform's own onCreate. With variant 0, the component's factory supplies the application,
 * mixer, timing and tracking objects, which are wired into a PlayerMediaSession stored on the
 * PlayerService. Any other variant only resolves a RecorderComponent.
 */
package ai.moises.service;

import dagger.internal.Preconditions;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import generated.GeneratedComponent;

import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks;
import ai.moises.player.PlayerMediaSession;
import ai.moises.player.mixer.controltime.ControlTimeImpl;
import ai.moises.player.mixer.operator.MixerOperator;
import ai.moises.ui.ComponentFactory;
import ai.moises.ui.MainApplication;
import ai.moises.ui.ServiceBinder;

import android.app.Service;

import ai.moises.domain.interactor.currentplayabletaskinteractor.GetCurrentPlayableTaskInteractor;

import kotlinx.coroutines.CoroutineScope;

import jalletec.MixerFeatureTracker;

import ai.moises.tracker.playbackcontrolstracker.PlaybackControlsTracker;

public abstract class BaseMoisesService extends Service implements GeneratedComponent {
    /**
     * Created on first use by generatedComponent; volatile so a thread that sees it non-null also
     * sees a fully built manager.
     */
    public volatile ServiceComponentManager componentManager;
    /**
     * Set true on the first onCreate so injection runs at most once per instance.
     */
    public boolean injected;
    /**
     * Monitor for creating componentManager; final so every thread locks the same object.
     */
    public final Object lock;
    /**
     * 0 selects the player setup in generatedComponent and onCreate; any other value selects the
     * recorder setup.
     */
    public final int variant;

    public BaseMoisesService(int variant) {
        this.variant = variant;
        // Both branches do the same setup, so the variant only affects which path later methods
        // take.
        switch (variant) {
            case 1:
                this.lock = new Object();
                this.injected = false;
                return;
            default:
                this.lock = new Object();
                this.injected = false;
                return;
        }
    }

    @Override // generated.GeneratedComponent
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                // Double-checked locking on the volatile field creates exactly one
                // ServiceComponentManager, even under concurrent first calls.
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ServiceComponentManager(this);
                        }
                    }
                }
                return this.componentManager.generatedComponent();
            // Same lazy creation as case 0; the variant does not change how the component is
            // built.
            default:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ServiceComponentManager(this);
                        }
                    }
                }
                return this.componentManager.generatedComponent();
        }
    }

    @Override // android.app.Service
    public final void onCreate() {
        // Injection runs before super.onCreate, so the media session is already set when the
        // platform's creation logic runs.
        switch (this.variant) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    // When variant is 0, the component must be a PlayerComponent and this object a
                    // PlayerService, or the cast throws ClassCastException.
                    PlayerComponent component = (PlayerComponent) generatedComponent();
                    PlayerService service = (PlayerService) this;
                    ComponentFactory factory = ((ServiceBinder) component).componentFactory;
                    MainApplication application = (MainApplication) factory.applicationContextModule.value;
                    // Throws NullPointerException if the factory holds no application context.
                    Preconditions.checkNotNull(application);
                    MixerRepositoryCallbacks mixerRepository = (MixerRepositoryCallbacks) factory.mixerRepositoryProvider.get();
                    MixerOperator mixerOperator = (MixerOperator) factory.mixerOperatorProvider.get();
                    ControlTimeImpl controlTime = (ControlTimeImpl) factory.controlTime.get();
                    PlaybackControlsTracker playbackTracker = (PlaybackControlsTracker) factory.playbackControlsTracker.get();
                    MixerFeatureTracker mixerTracker = (MixerFeatureTracker) factory.mixerFeatureTrackerProvider.get();
                    // Unlike the other dependencies, the scope comes from a static factory method
                    // rather than from a provider.
                    CoroutineScope scope = ComponentFactory.ioCoroutineScope();
                    GetCurrentPlayableTaskInteractor viewController = factory.getCurrentPlayableTaskInteractor();
                    // Because of the injected flag, the session is assigned only on this first
                    // pass.
                    service.mediaSessionCompat = new PlayerMediaSession(application, mixerRepository, mixerOperator, controlTime, playbackTracker, mixerTracker, scope, viewController);
                }
                super.onCreate();
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    // With a non-zero variant, this object must be a RecorderService and the
                    // component a RecorderComponent; getClass only dereferences the component, so
                    // a null component fails here.
                    RecorderComponent component = (RecorderComponent) generatedComponent();
                    RecorderService service = (RecorderService) this;
                    component.getClass();
                }
                super.onCreate();
                return;
        }
    }
}
