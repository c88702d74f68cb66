/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package ai.moises.tracker.initialmixerstatetracker;

public interface InitialMixerStateTracker {}
