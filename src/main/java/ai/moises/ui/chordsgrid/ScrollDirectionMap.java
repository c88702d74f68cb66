/*
 * Builds a table from ScrollDirection ordinals to switch case numbers: ScrollingUp maps to 1,
 * ScrollingDown to 2, and every other constant stays 0.
 */
package ai.moises.ui.chordsgrid;

import ai.moises.extension.ScrollDirection;

public abstract class ScrollDirectionMap {
   public static final int[] $SwitchMap$ai$moises$extension$ScrollDirection;

   static {
      int[] map = new int[ScrollDirection.values().length];
      // Each store is guarded, so a NoSuchFieldError leaves only that slot at 0.
      try {
         map[ScrollDirection.ScrollingUp.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[ScrollDirection.ScrollingDown.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$ai$moises$extension$ScrollDirection = map;
   }
}
