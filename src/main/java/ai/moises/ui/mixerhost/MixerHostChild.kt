package ai.moises.ui.mixerhost

/** A page of the mixer host's pager (the mixer fragment); the host keeps the current one. */
interface MixerHostChild
