/*
 * At class load, maps each TaskStatus ordinal to a case number: SUCCESS 1, DOWNLOADING 2, and 0
 * for every other status.
 */
package ai.moises.domain.interactor.tasklisting;

import ai.moises.data.model.TaskStatus;

public abstract class TaskListingStatusMap {
    public static final int[] $SwitchMap$ai$moises$data$model$TaskStatus;

    static {
        int[] map = new int[TaskStatus.values().length];
        // Each try lets a constant missing from TaskStatus leave its slot 0.
        try {
            map[TaskStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TaskStatus.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$TaskStatus = map;
    }
}
