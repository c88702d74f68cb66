/*
 * Declares no members, so it holds no constants and has no behavior.
 */
package ai.moises.analytics;

public final class AnalyticsConstants {
}
