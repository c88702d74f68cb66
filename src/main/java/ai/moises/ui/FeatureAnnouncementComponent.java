/*
 * Stores the ComponentProvider that builds it under index 8, as a public final field.
 */
package ai.moises.ui;

public final class FeatureAnnouncementComponent {
    public final ComponentProvider componentProvider;

    public FeatureAnnouncementComponent(ComponentProvider componentProvider) {
        this.componentProvider = componentProvider;
    }
}
