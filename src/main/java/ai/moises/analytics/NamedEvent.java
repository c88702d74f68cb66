/*
 * Keeps the name given to AnalyticsEvent in its own field and returns it from getName, which
 * subclasses cannot override.
 */
package ai.moises.analytics;

public abstract class NamedEvent extends AnalyticsEvent {

    public final String name;

    public NamedEvent(String name) {
        super(name);
        this.name = name;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
