/*
 * Implements Hilt's ServiceComponent and GeneratedComponent plus messaging, player and recorder
 * component interfaces, holding the ComponentFactory it was built from; it declares no methods.
 */
package ai.moises.ui;

public final class ServiceBinder implements ai.moises.service.MessagingComponent, ai.moises.service.PlayerComponent, ai.moises.service.RecorderComponent, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
    public final ComponentFactory componentFactory;

    public ServiceBinder(ComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
    }
}
