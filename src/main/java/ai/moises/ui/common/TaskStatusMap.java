/*
 * Maps TaskStatus ordinals to switch case numbers, QUEUED to 1 and FAILED to 2, with every other
 * status left at 0.
 */
package ai.moises.ui.common;

import ai.moises.data.model.TaskStatus;

public abstract class TaskStatusMap {
   public static final int[] $SwitchMap$ai$moises$data$model$TaskStatus;

   static {
      int[] map = new int[TaskStatus.values().length];
      try {
         map[TaskStatus.QUEUED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[TaskStatus.FAILED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$ai$moises$data$model$TaskStatus = map;
   }
}
