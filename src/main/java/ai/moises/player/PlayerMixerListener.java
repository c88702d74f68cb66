/*
 * Adds nothing to MixerListener, so implementers receive only onStateChanged.
 */
package ai.moises.player;

import ai.moises.player.mixer.MixerListener;

public interface PlayerMixerListener extends MixerListener {
}
