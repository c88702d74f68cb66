/*
 * Maps MetronomeSignature ordinals to switch case numbers: Half to 1, Normal to 2, Double to 3,
 * and any other constant stays 0. Each store is guarded, so a NoSuchFieldError skips only that
 * constant.
 */
package ai.moises.ui.common;

import ai.moises.data.model.MetronomeSignature;

public abstract class MetronomeSignatureMap {
   public static final int[] $SwitchMap$ai$moises$data$model$MetronomeSignature;

   static {
      int[] map = new int[MetronomeSignature.values().length];
      try {
         map[MetronomeSignature.Half.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[MetronomeSignature.Normal.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[MetronomeSignature.Double.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$ai$moises$data$model$MetronomeSignature = map;
   }
}
