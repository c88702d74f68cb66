/*
 * Returns a lambda that does nothing when it is called.
 */
package ai.moises.ui.mixerhost

fun MixerHostShowAsTooltip() = {}
