/*
 * Marker interface that adds nothing to MixerListener except a distinct type.
 */
package ai.moises.player.mixer.engine;

import ai.moises.player.mixer.MixerListener;

public interface MixerEngine extends MixerListener {
}
