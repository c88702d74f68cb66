/*
 * Declares conversions from a float value to an index, label and text.
 */
package ai.moises.ui.common;

public interface LabelFormatter {
   Integer toIndex(float value);

   String formatLabel(float value);

   String formatValue(float value);
}
