/*
 * Holds five composable lambdas as static final fields, created once at class load so each caller
 * reuses the same instance. Each field wraps the INSTANCE singleton of its own lambda class
 * together with an int key and a false flag. The fields are final, so the set cannot change after
 * load.
 */
package ai.moises.ui.chordsnotationsettings;

public abstract class ChordsSettingsComposables {
   public static final androidx.compose.runtime.internal.a_2 chordsSettingsLambda1 = new androidx.compose.runtime.internal.a_2(1370629222, ComposableSingletons$ChordsSettingsKt$lambda_1$1.INSTANCE, false);
   public static final androidx.compose.runtime.internal.a_2 chordsSettingsLambda2 = new androidx.compose.runtime.internal.a_2(1457103393, ComposableSingletons$ChordsSettingsKt$lambda_2$1.INSTANCE, false);
   public static final androidx.compose.runtime.internal.a_2 chordsSettingsLambda3 = new androidx.compose.runtime.internal.a_2(-94641649, ComposableSingletons$ChordsSettingsKt$lambda_3$1.INSTANCE, false);
   public static final androidx.compose.runtime.internal.a_2 chordsSettingsLambda4 = new androidx.compose.runtime.internal.a_2(1402658058, ComposableSingletons$ChordsSettingsKt$lambda_4$1.INSTANCE, false);
   public static final androidx.compose.runtime.internal.a_2 chordsSettingsLambda5 = new androidx.compose.runtime.internal.a_2(2000962477, ComposableSingletons$ChordsSettingsKt$lambda_5$1.INSTANCE, false);
}
