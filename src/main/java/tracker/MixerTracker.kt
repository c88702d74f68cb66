package tracker

/** The mixer session tracker that the view models and interactors are handed; MixerTrackerImpl holds its state. */
interface MixerTracker
