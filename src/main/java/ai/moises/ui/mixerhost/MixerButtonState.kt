/*
 * Pairs an optional button label with whether the button is shown as activated.
 */
package ai.moises.ui.mixerhost

data class MixerButtonState(val text: String?, val isActivated: Boolean)
