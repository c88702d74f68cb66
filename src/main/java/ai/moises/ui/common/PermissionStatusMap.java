/*
 * Maps PermissionHelper.Status ordinals to switch case numbers, DENIED to 1 and BLOCKED to 2.
 * Other constants stay 0, and each store is guarded against NoSuchFieldError.
 */
package ai.moises.ui.common;

import ai.moises.utils.PermissionHelper;

public abstract class PermissionStatusMap {
   public static final int[] $SwitchMap$ai$moises$utils$PermissionHelper$Status;

   static {
      int[] map = new int[PermissionHelper.Status.values().length];
      try {
         map[PermissionHelper.Status.DENIED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[PermissionHelper.Status.BLOCKED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$ai$moises$utils$PermissionHelper$Status = map;
   }
}
