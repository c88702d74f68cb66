package ai.moises.submission;

/**
 * Declares no members, so implementers take on no obligations here.
 */
public interface TaskSubmitter {}
