/*
 * Holds one composable lambda as a static final field, built once at class load and then shared.
 */
package ai.moises.ui.chordsnotationsettings;

public abstract class ChordNotationSettingsComposables {
   public static final androidx.compose.runtime.internal.a_2 chordNotationSettingsLambda1 = new androidx.compose.runtime.internal.a_2(-1757794215, ComposableSingletons$ChordNotationSettingsKt$lambda_1$1.INSTANCE, false);
}
