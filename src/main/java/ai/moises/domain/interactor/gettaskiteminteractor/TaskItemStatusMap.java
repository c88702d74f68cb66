/*
 * At class load, builds a table from each TaskStatus ordinal to a case number: FAILED 1,
 * IN_PROGRESS 2, QUEUED 3, DOWNLOADING 4, and 0 for every other status.
 */
package ai.moises.domain.interactor.gettaskiteminteractor;

import ai.moises.data.model.TaskStatus;

public abstract class TaskItemStatusMap {
    public static final int[] $SwitchMap$ai$moises$data$model$TaskStatus;

    static {
        // Sized from the enum as loaded, so each ordinal has a slot and unlisted statuses keep the
        // default 0.
        int[] map = new int[TaskStatus.values().length];
        // Each entry has its own try, so a constant missing from TaskStatus leaves its slot 0
        // without stopping the other entries.
        try {
            map[TaskStatus.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TaskStatus.IN_PROGRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TaskStatus.QUEUED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[TaskStatus.DOWNLOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$TaskStatus = map;
    }
}
