/*
 * Holds one static default metronome signature, MetronomeSignature.Normal, for callers to read.
 */
package ai.moises.player.mixer;

import ai.moises.data.model.MetronomeSignature;

public abstract class MetronomeDefaults {
    public static final MetronomeSignature defaultSignature = MetronomeSignature.Normal;
}
