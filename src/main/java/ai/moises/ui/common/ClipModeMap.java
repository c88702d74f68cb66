/*
 * Maps ClipLayout.ClipMode ordinals to switch case numbers, IN to 1 and OUT to 2. The array is
 * sized to all constants, and any slot left unset stays 0.
 */
package ai.moises.ui.common;

public abstract class ClipModeMap {
   public static final int[] $SwitchMap$ai$moises$ui$common$ClipLayout$ClipMode;

   static {
      int[] map = new int[ClipLayout.ClipMode.values().length];
      try {
         map[ClipLayout.ClipMode.IN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[ClipLayout.ClipMode.OUT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$ai$moises$ui$common$ClipLayout$ClipMode = map;
   }
}
