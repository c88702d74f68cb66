/*
 * Fills, once at class initialization, an array indexed by OperationType ordinal with case numbers
 * 1 to 6 for six operation types, letting a switch over the enum branch on a plain int.
 */
package app.mapping;

import ai.moises.data.model.OperationType;

// Maps OperationType ordinals to switch case labels.
public abstract class OperationTypeSwitchMap {

    public static final int[] $SwitchMap$ai$moises$data$model$OperationType;

    static {
        // Any other OperationType keeps 0, the default branch; each assignment sits in its own try
        // so a constant missing at run time is skipped without blocking the rest.
        int[] mappings = new int[OperationType.values().length];
        try {
            mappings[OperationType.BeatsChords.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mappings[OperationType.BPMDetect.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mappings[OperationType.Separate.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mappings[OperationType.Lyrics.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mappings[OperationType.Sections.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mappings[OperationType.FileMetadata.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$ai$moises$data$model$OperationType = mappings;
    }

}
