/*
 * Holds the ComponentProvider that creates it under index 5, in a public final field.
 */
package ai.moises.ui;

public final class PaywallDialogComponent {
    public final ComponentProvider componentProvider;

    public PaywallDialogComponent(ComponentProvider componentProvider) {
        this.componentProvider = componentProvider;
    }
}
