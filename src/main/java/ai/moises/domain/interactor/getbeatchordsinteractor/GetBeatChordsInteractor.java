/*
 * Builds a static table from ChordNotation ordinals to case numbers once, when the class loads.
 */
package ai.moises.domain.interactor.getbeatchordsinteractor;

import ai.moises.data.model.chordnotation.ChordNotation;

public abstract class GetBeatChordsInteractor {
    /**
     * Read as table[notation.ordinal()]: Standard gives 1 and RealBook gives 2. Any other constant
     * gives 0. The array is sized from values(), so no ordinal falls outside it.
     */
    public static final int[] $SwitchMap$ai$moises$data$model$chordnotation$ChordNotation;

    static {
        // Constants missing at runtime are skipped.
        int[] mapping = new int[ChordNotation.values().length];
        try {
            mapping[ChordNotation.Standard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ChordNotation.RealBook.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$chordnotation$ChordNotation = mapping;
    }
}
