/*
 * Holds the ComponentProvider that builds it under index 4, in a public field.
 */
package ai.moises.ui;

public final class AuxiliaryResourceFactory {
    public final ComponentProvider component;

    public AuxiliaryResourceFactory(ComponentProvider componentProvider) {
        this.component = componentProvider;
    }
}
