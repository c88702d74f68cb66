/*
 * Empty interface that only gives MixerListener a separate operator-side type.
 */
package ai.moises.player.mixer.operator;

import ai.moises.player.mixer.MixerListener;

public interface MixerOperator extends MixerListener {
}
