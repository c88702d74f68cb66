/*
 * Immutable wrapper that holds one ComponentProvider, set once at construction.
 */
package ai.moises.ui;

public final class StateHolder {
    public final ComponentProvider state;

    public StateHolder(
            ComponentProvider state) {
        this.state = state;
    }
}
