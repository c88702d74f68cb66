/*
 * Value holder that pairs a scale factor with a fitting flag, with equals, hashCode and toString
 * built over both fields.
 */
package ai.moises.ui.common;

import ai.moises.ui.welcomenew.Ot.fykrr;

public final class ScaleFitting {
   public final float scale;
   public final boolean isFitting;

   public ScaleFitting(float scale, boolean isFitting) {
      this.scale = scale;
      this.isFitting = isFitting;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (other instanceof ScaleFitting) {
            ScaleFitting fitting = (ScaleFitting)other;
            // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==.
            if (Float.compare(this.scale, fitting.scale) != 0 || this.isFitting != fitting.isFitting) {
               return false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Example: scale 1.0f with isFitting true gives 1065353216 * 31, which wraps to -1333788672,
      // plus 1231 for a total of -1333787441.
      return Boolean.hashCode(this.isFitting) + Float.hashCode(this.scale) * 31;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(fykrr.OcOxgSeLiQAuhV);
      builder.append(this.scale);
      builder.append(", isFitting=");
      builder.append(this.isFitting);
      builder.append(")");
      return builder.toString();
   }
}
