/*
 * Maps User.SubscriptionPlan ordinals to switch case numbers, Pro to 1 and Premium to 2. Other
 * plans stay 0, and each store is guarded against NoSuchFieldError.
 */
package ai.moises.ui.common;

import ai.moises.data.model.User;

public abstract class SubscriptionPlanMap {
   public static final int[] $SwitchMap$ai$moises$data$model$User$SubscriptionPlan;

   static {
      int[] map = new int[User.SubscriptionPlan.values().length];
      try {
         map[User.SubscriptionPlan.Pro.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[User.SubscriptionPlan.Premium.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$ai$moises$data$model$User$SubscriptionPlan = map;
   }
}
