package ai.moises.analytics;

/**
 * Declares no constructor, so it relies on AnalyticsEvent3 having a no-argument one.
 */
public final class EmptyEnumEvent extends AnalyticsEvent3 {
}
