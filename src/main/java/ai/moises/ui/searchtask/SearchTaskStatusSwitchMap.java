/*
 * Builds a table indexed by TaskStatus ordinal for switch dispatch: SUCCESS maps to 1, DOWNLOADING
 * maps to 2, and every other status stays 0. A constant that no longer exists is skipped via
 * NoSuchFieldError.
 */
package ai.moises.ui.searchtask;

import ai.moises.data.model.TaskStatus;

public abstract class SearchTaskStatusSwitchMap {
    public static final int[] $SwitchMap$ai$moises$data$model$TaskStatus;

    static {
        int[] map = new int[TaskStatus.values().length];
        try {
            map[TaskStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TaskStatus.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$TaskStatus = map;
    }
}
