/*
 * Firebase messaging service base that lazily creates a single Hilt component manager. It resolves
 * the component once, in onCreate, before Firebase's own creation logic runs. onCreate requires
 * the component to be a MessagingComponent and this object a MessagingService, and then only
 * dereferences the component.
 */
package ai.moises.service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import generated.GeneratedComponent;

import com.google.firebase.messaging.FirebaseMessagingService;

public abstract class InjectableMessagingService extends FirebaseMessagingService implements GeneratedComponent {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards onCreate so the component lookup happens at most once per instance.
     */
    public boolean injected = false;

    @Override // generated.GeneratedComponent
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so concurrent callers share one
        // ServiceComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService, android.app.Service
    public final void onCreate() {
        if (!this.injected) {
            this.injected = true;
            MessagingComponent component = (MessagingComponent) generatedComponent();
            MessagingService service = (MessagingService) this;
            // getClass dereferences the component and throws NullPointerException if it is null.
            component.getClass();
        }
        super.onCreate();
    }
}
