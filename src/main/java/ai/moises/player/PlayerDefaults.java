/*
 * Declares an empty final class with no fields or methods.
 */
package ai.moises.player;

public final class PlayerDefaults {
}
