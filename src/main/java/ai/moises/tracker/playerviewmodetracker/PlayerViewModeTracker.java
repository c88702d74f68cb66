/*
 * Declares a final class with no fields or methods of its own.
 */
package ai.moises.tracker.playerviewmodetracker;

public final class PlayerViewModeTracker {}
