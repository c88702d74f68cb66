/*
 * Returns an observer that ignores every child, null or not.
 */
package ai.moises.ui.mixerhost

fun MixerHostViewPagerNoOp(): (MixerHostChild?) -> Unit = {}
