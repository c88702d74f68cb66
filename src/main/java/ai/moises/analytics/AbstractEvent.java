/*
 * Base for events that supply their own name. toString prints the name and then params, which it
 * reads after a cast to AnalyticsEvent, so every subclass must extend AnalyticsEvent.
 */
package ai.moises.analytics;

public abstract class AbstractEvent {
    public abstract String getName();

    public String toString() {
        String name = getName();
        StringBuilder sb = new StringBuilder("name: ");
        sb.append(name);
        sb.append("  params: ");
        sb.append(((AnalyticsEvent) this).params);
        return sb.toString();
    }
}
