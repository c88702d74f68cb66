/*
 * Builds a lookup table from SwipeDirection ordinals to small case numbers for switch statements.
 */
package ai.moises.ui.common.bottomnotification;

public abstract class SwipeDirectionMappings {
   /**
    * LEFT maps to 1 and RIGHT to 2; any other constant stays 0.
    */
   public static final int[] $SwitchMap$ai$moises$ui$common$bottomnotification$BottomNotificationManager$SwipeDirection;

   static {
      int[] mapping = new int[BaseBottomNotification.SwipeDirection.values().length];
      // Each assignment sits in its own try block, so a constant that cannot be resolved at run
      // time leaves its slot 0 instead of failing the class setup.
      try {
         mapping[BaseBottomNotification.SwipeDirection.LEFT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[BaseBottomNotification.SwipeDirection.RIGHT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$ai$moises$ui$common$bottomnotification$BottomNotificationManager$SwipeDirection = mapping;
   }
}
