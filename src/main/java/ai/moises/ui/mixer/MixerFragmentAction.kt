package ai.moises.ui.mixer

import ai.moises.extension.ExtensionMarker

/** Hands the mixer fragment to the track rows and to the observers that act on it. */
class MixerFragmentAction(val fragment: MixerFragment) : ExtensionMarker
