package ai.moises.analytics;

/**
 * Declares no constructor, so it relies on CategorizedEvent having a no-argument one.
 */
public final class EmptyEnumEvent extends CategorizedEvent {
}
