/*
 * Builds a table from each OrientationEntity ordinal to a case number, Portrait to 1 and Landscape
 * to 2, for switches that branch on orientation.
 */
package ai.moises.data.repository.taskrepository;

import ai.moises.data.model.entity.tasknote.OrientationEntity;

// Ordinal lookup table used by switches over OrientationEntity.
public abstract class OrientationSwitchMapper {
    public static final int[] $SwitchMap$ai$moises$data$model$entity$tasknote$OrientationEntity;

    static {
        // Unlisted ordinals stay 0, and a constant absent at run time only leaves its own slot at
        // 0 because each lookup has its own catch.
        int[] mapping = new int[OrientationEntity.values().length];
        try {
            mapping[OrientationEntity.Portrait.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrientationEntity.Landscape.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$entity$tasknote$OrientationEntity = mapping;
    }
}
