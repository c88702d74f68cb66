/*
 * Builds two lookup arrays, indexed by enum ordinal, that turn a TaskStatus or a
 * TasksAdapter.TaskStatusItem into a fixed case number from 1 upward. A switch can then use the
 * array value, so its cases do not depend on the order in which the constants are declared.
 */
package ai.moises.ui.home.adapters;

import ai.moises.data.model.TaskStatus;

/**
 * Ordinal lookup tables for switches over task statuses.
 */
public abstract class TasksAdapterSwitchMaps {
    public static final int[] $SwitchMap$ai$moises$data$model$TaskStatus;
    public static final int[] $SwitchMap$ai$moises$ui$home$adapters$TasksAdapter$TaskStatusItem;

    static {
        // Sized to the number of TaskStatus constants; a constant not assigned below keeps the
        // value 0.
        int[] taskStatusMap = new int[TaskStatus.values().length];
        try {
            // Each assignment has its own try, so a constant missing at run time
            // (NoSuchFieldError) leaves only its slot at 0 and the rest still fill. For example,
            // QUEUED maps to 2 whatever its ordinal is.
            taskStatusMap[TaskStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            taskStatusMap[TaskStatus.QUEUED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            taskStatusMap[TaskStatus.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            taskStatusMap[TaskStatus.IN_PROGRESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            taskStatusMap[TaskStatus.DOWNLOADING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ai$moises$data$model$TaskStatus = taskStatusMap;
        // Same scheme for the item states: AVAILABLE gives 1, UNAVAILABLE gives 2 and FAILED gives
        // 3.
        int[] taskStatusItemMap = new int[TasksAdapter.TaskStatusItem.values().length];
        try {
            taskStatusItemMap[TasksAdapter.TaskStatusItem.AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            taskStatusItemMap[TasksAdapter.TaskStatusItem.UNAVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            taskStatusItemMap[TasksAdapter.TaskStatusItem.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ai$moises$ui$home$adapters$TasksAdapter$TaskStatusItem = taskStatusItemMap;
    }
}
