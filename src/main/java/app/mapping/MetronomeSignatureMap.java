/*
 * Builds a lookup from MetronomeSignature ordinals to case numbers, so a switch over that enum can
 * index this array.
 */
package app.mapping;

import ai.moises.data.model.MetronomeSignature;

// Maps MetronomeSignature ordinals to switch case labels.
public abstract class MetronomeSignatureMap {

    public static final int[] $SwitchMap$ai$moises$data$model$MetronomeSignature;

    static {
        // Sized from the enum at run time; other constants stay 0, the default branch, and a
        // missing constant is skipped instead of failing class initialization.
        int[] amountsLookup = new int[MetronomeSignature.values().length];
        try {
            amountsLookup[MetronomeSignature.Half.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }


        try {
            amountsLookup[MetronomeSignature.Double.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }

        $SwitchMap$ai$moises$data$model$MetronomeSignature = amountsLookup;
    }

}
